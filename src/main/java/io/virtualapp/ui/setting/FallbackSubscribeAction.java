/*
 * OnSubscribe that captures the original request error. For each subscriber it runs
 * SettingPresenter.loadLocalConfig, which emits the stored config or passes that error on.
 */
package io.virtualapp.ui.setting;

/**
 * {@link SettingPresenter#loadLocalConfig(Throwable, rx.Subscriber)}
 */
final class FallbackSubscribeAction implements rx.Observable.OnSubscribe {

  private final Throwable error;

  private FallbackSubscribeAction(Throwable error) {
    this.error = error;
  }

  public static rx.Observable.OnSubscribe create(Throwable error) {
    return new FallbackSubscribeAction(error);
  }

  @Override
  public void call(Object subscriber) {
    SettingPresenter.loadLocalConfig(this.error, (rx.Subscriber)subscriber);
  }
}
