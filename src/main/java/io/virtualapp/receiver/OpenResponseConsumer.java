/*
 * Stateless singleton Action1 that casts each value to a raw ResponseWrap and hands it to
 * AppInstallReceiver.onOpenResponse. The shared instance is created eagerly when the class loads,
 * and a value of any other type throws ClassCastException.
 */
package io.virtualapp.receiver;

import rx.functions.Action1;

import io.virtualapp.data.pojo.ResponseWrap;

/**
 * Shared instance that forwards each launch report response to AppInstallReceiver.onOpenResponse.
 */
final class OpenResponseConsumer implements Action1 {
  private static final OpenResponseConsumer instance = new OpenResponseConsumer();

  private OpenResponseConsumer() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    AppInstallReceiver.onOpenResponse((ResponseWrap) o);
  }
}
