/*
 * Stateless singleton for doOnNext that saves each fetched config through
 * SettingPresenter.saveConfig before the item moves downstream.
 */
package io.virtualapp.ui.setting;

import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;

/**
 * {@link SettingPresenter#saveConfig(ResponseWrap)}
 */
final class SaveAppConfigAction implements rx.functions.Action1 {
  private static final SaveAppConfigAction INSTANCE = new SaveAppConfigAction();

  private SaveAppConfigAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object config) {
    SettingPresenter.saveConfig((ResponseWrap<AppConfig>) config);
  }
}
