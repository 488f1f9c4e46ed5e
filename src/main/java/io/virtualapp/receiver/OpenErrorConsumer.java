/*
 * Stateless singleton Action1 that casts each value to Throwable and passes it to
 * AppInstallReceiver.onOpenError. A value that is not a Throwable throws ClassCastException.
 */
package io.virtualapp.receiver;

import rx.functions.Action1;

/**
 * Shared instance that forwards a launch report failure to AppInstallReceiver.onOpenError.
 */
final class OpenErrorConsumer implements Action1 {
  private static final OpenErrorConsumer instance = new OpenErrorConsumer();

  private OpenErrorConsumer() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    AppInstallReceiver.onOpenError((Throwable) o);
  }
}
