package io.virtualapp.ui.more;

import io.virtualapp.data.pojo.ResponseWrap;

/**
 * Delivers the loaded or cached config to the view through applyConfig. The argument is cast to
 * ResponseWrap.
 */
final class ConfigSaveAction implements rx.functions.Action1 {
  private final MorePresenterImpl presenter;

  private ConfigSaveAction(MorePresenterImpl presenter) {
    this.presenter=presenter;
  }

  public static rx.functions.Action1 create(MorePresenterImpl presenter) {
    return new ConfigSaveAction(presenter);
  }

  @Override
  public void call(Object p1) {
    this.presenter.applyConfig((ResponseWrap)p1);
  }
}
