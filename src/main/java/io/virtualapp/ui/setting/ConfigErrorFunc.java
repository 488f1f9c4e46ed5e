/*
 * Stateless singleton used with onErrorResumeNext. It maps a request error to the observable from
 * SettingPresenter.fallbackObservable, which serves the stored config.
 */
package io.virtualapp.ui.setting;

/**
 * {@link SettingPresenter#fallbackObservable(Throwable)}
 */
final class ConfigErrorFunc implements rx.functions.Func1 {
  private static final ConfigErrorFunc INSTANCE = new ConfigErrorFunc();

  private ConfigErrorFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object e) {
    return SettingPresenter.fallbackObservable((Throwable)e);
  }
}
