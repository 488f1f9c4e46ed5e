package io.virtualapp.ui.setting;

/**
 * {@link SettingPresenter#loadLocalConfig(Throwable, d.i_2)}
 */
final class FallbackSubscribeAction implements d.c_2.a_2 {

  /**
   * The request error, passed on only when no cached config exists.
   */
  private final Throwable error;

  private FallbackSubscribeAction(Throwable error) {
    this.error = error;
  }

  public static d.c_2.a_2 create(Throwable error) {
    return new FallbackSubscribeAction(error);
  }

  @Override
  public void call(Object subscribe) {
    SettingPresenter.loadLocalConfig(this.error, (d.i_2)subscribe);
  }
}
