/*
 * Adapts an RxJava 1 Action1 callback to MorePresenterImpl.applyConfig, so it can be passed where
 * a subscriber action is expected; create binds it to one presenter.
 */
package io.virtualapp.ui.more;

import io.virtualapp.data.pojo.ResponseWrap;

/**
 * Delivers the loaded or cached config to the view through applyConfig. The argument is cast to
 * ResponseWrap.
 */
final class ConfigApplyAction implements rx.functions.Action1 {
  private final MorePresenterImpl presenter;

  private ConfigApplyAction(MorePresenterImpl presenter) {
    this.presenter=presenter;
  }

  public static rx.functions.Action1 create(MorePresenterImpl presenter) {
    return new ConfigApplyAction(presenter);
  }

  @Override
  public void call(Object response) {
    // An argument of any other type throws ClassCastException here, while null passes the cast
    // unchanged.
    this.presenter.applyConfig((ResponseWrap)response);
  }
}
