/*
 * Rx success callback that passes each config response to the stored SettingPresenter's
 * applyConfig. It keeps a reference to that presenter.
 */
package io.virtualapp.ui.setting;

import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;

/**
 * {@link SettingPresenter#applyConfig(ResponseWrap)}
 */
final class ApplyConfigAction implements rx.functions.Action1 {
  private final SettingPresenter presenter;

  private ApplyConfigAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new ApplyConfigAction(presenter);
  }

  @Override
  public void call(Object config) {
    // Unchecked cast: the emitted item must be a ResponseWrap<AppConfig>.
    this.presenter.applyConfig((ResponseWrap<AppConfig>)config);
  }
}
