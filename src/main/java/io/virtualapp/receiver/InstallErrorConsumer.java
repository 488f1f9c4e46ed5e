/*
 * Singleton RxJava action that casts the error from the install report stream to Throwable and
 * hands it to AppInstallReceiver.onInstallError.
 */
package io.virtualapp.receiver;

import rx.functions.Action1;

final class InstallErrorConsumer implements Action1 {
  private static final InstallErrorConsumer instance = new InstallErrorConsumer();

  private InstallErrorConsumer() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    AppInstallReceiver.onInstallError((Throwable) o);
  }
}
