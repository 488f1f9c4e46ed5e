package io.virtualapp.receiver;

import rx.functions.Action1;

/**
 * Shared instance that forwards a launch report failure to AppInstallReceiver.onSyncError.
 */
final class SyncErrorConsumer implements Action1 {
  private static final SyncErrorConsumer instance = new SyncErrorConsumer();

  private SyncErrorConsumer() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    AppInstallReceiver.onSyncError((Throwable) o);
  }
}
