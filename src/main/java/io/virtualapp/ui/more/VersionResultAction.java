/*
 * Holds the presenter that created it and passes each version response to handleVersion, which
 * notifies the view only when the response carries a VersionInfo.
 */
package io.virtualapp.ui.more;

import io.virtualapp.data.pojo.ResponseWrap;

final class VersionResultAction implements rx.functions.Action1 {
  private final MorePresenterImpl presenter;

  private VersionResultAction(MorePresenterImpl presenter) {
    this.presenter=presenter;
  }

  public static rx.functions.Action1 create(MorePresenterImpl presenter) {
    return new VersionResultAction(presenter);
  }

  @Override
  public void call(Object response) {
    this.presenter.handleVersion((ResponseWrap)response);
  }
}
