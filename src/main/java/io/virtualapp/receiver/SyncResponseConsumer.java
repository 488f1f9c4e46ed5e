package io.virtualapp.receiver;

import d.c.b_2;

import io.virtualapp.data.pojo.ResponseWrap;

/**
 * Shared instance that forwards each launch report response to AppInstallReceiver.onSyncResponse.
 */
final class SyncResponseConsumer implements b_2 {
  private static final SyncResponseConsumer instance = new SyncResponseConsumer();

  private SyncResponseConsumer() {
  }

  public static b_2 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    AppInstallReceiver.onSyncResponse((ResponseWrap) o);
  }
}
