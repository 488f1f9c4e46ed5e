/*
 * Holds one MoreFragment and passes each response of its manual version check to
 * handleVersionResponse, which shows the update dialog or, when the items are null, a toast.
 */
package io.virtualapp.ui.more;

import io.virtualapp.data.pojo.ResponseWrap;

final class VersionSuccessAction implements rx.functions.Action1 {
  private final MoreFragment fragment;
  private VersionSuccessAction(MoreFragment fragment) {
    this.fragment=fragment;
  }

  public static rx.functions.Action1 create(MoreFragment fragment) {
    return new VersionSuccessAction(fragment);
  }

  @Override
  public void call(Object response) {
    this.fragment.handleVersionResponse((ResponseWrap)response);
  }
}
