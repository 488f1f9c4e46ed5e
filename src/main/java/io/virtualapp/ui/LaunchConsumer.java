/*
 * jdeferred done callback that holds a launch intent and user id and, when pre-optimisation
 * completes, starts that intent through LoadingActivity.launchApp for that user.
 */
package io.virtualapp.ui;

import android.content.Intent;

import org.jdeferred.DoneCallback;

final class LaunchConsumer implements DoneCallback {
  private final Intent intent;
  private final int userId;

  private LaunchConsumer(Intent intent, int userId) {
    this.intent = intent;
    this.userId = userId;
  }

  public static DoneCallback create(Intent intent, int userId) {
    return new LaunchConsumer(intent, userId);
  }

  @Override
  public void onDone(Object o) {
    LoadingActivity.launchApp(intent, userId, (Void) o);
  }
}
