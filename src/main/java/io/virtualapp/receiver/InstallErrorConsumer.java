package io.virtualapp.receiver;

import d.c.b_2;

/**
 * Shared instance that forwards an install report failure to AppInstallReceiver.onInstallError.
 */
final class InstallErrorConsumer implements b_2 {
  private static final InstallErrorConsumer instance = new InstallErrorConsumer();

  private InstallErrorConsumer() {
  }

  public static b_2 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    AppInstallReceiver.onInstallError((Throwable) o);
  }
}
