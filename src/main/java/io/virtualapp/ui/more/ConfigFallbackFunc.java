/*
 * Holds one config-load failure, and when an Observable created from it is subscribed, lets
 * MorePresenterImpl.fallbackConfig emit either the cached config or that failure to the
 * subscriber.
 */
package io.virtualapp.ui.more;

import rx.Subscriber;

final class ConfigFallbackFunc implements rx.Observable.OnSubscribe {
  private final Throwable error;

  private ConfigFallbackFunc(Throwable error) {
    this.error=error;
  }

  public static rx.Observable.OnSubscribe create(Throwable error) {
    return new ConfigFallbackFunc(error);
  }

  @Override
  public void call(Object subscriber) {
    MorePresenterImpl.fallbackConfig(this.error, (Subscriber)subscriber);
  }
}
