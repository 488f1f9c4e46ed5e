package io.virtualapp.receiver;

import d.c.b_2;

/**
 * Shared instance that forwards a launch report failure to AppInstallReceiver.onSyncError.
 */
final class SyncErrorConsumer implements b_2 {
  private static final SyncErrorConsumer instance = new SyncErrorConsumer();

  private SyncErrorConsumer() {
  }

  public static b_2 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    AppInstallReceiver.onSyncError((Throwable) o);
  }
}
