package io.virtualapp.ui;

import android.content.Intent;

import b.a.e_2;

/**
 * Starts the captured launch intent for the captured user once the pre-optimize step has finished.
 */
final class LaunchConsumer implements e_2 {
  private final Intent intent;
  private final int userId;

  private LaunchConsumer(Intent intent, int userId) {
    this.intent = intent;
    this.userId = userId;
  }

  public static e_2 create(Intent intent, int userId) {
    return new LaunchConsumer(intent, userId);
  }

  @Override
  public void a(Object o) {
    LoadingActivity.launchApp(intent, userId, (Void) o);
  }
}
