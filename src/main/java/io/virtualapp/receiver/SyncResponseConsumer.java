package io.virtualapp.receiver;

import rx.functions.Action1;

import io.virtualapp.data.pojo.ResponseWrap;

/**
 * Shared instance that forwards each launch report response to AppInstallReceiver.onSyncResponse.
 */
final class SyncResponseConsumer implements Action1 {
  private static final SyncResponseConsumer instance = new SyncResponseConsumer();

  private SyncResponseConsumer() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    AppInstallReceiver.onSyncResponse((ResponseWrap) o);
  }
}
