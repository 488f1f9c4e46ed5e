package io.virtualapp.ui.setting;

/**
 * {@link SettingPresenter#fallbackObservable(Throwable)}
 */
final class ConfigErrorFunc implements d.c.e_2 {
  private static final ConfigErrorFunc INSTANCE = new ConfigErrorFunc();

  private ConfigErrorFunc() {
  }

  public static d.c.e_2 getInstance() {
    return INSTANCE;
  }

  /**
   * Turns a request error into an observable that emits the cached config.
   */
  @Override
  public Object call(Object e) {
    return SettingPresenter.fallbackObservable((Throwable)e);
  }
}
