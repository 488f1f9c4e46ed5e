/*
 * jdeferred done callback that, once the app-info load completes, calls LoadingActivity.showIcon
 * on the held activity with the result cast to Void.
 */
package io.virtualapp.ui;

import org.jdeferred.DoneCallback;

final class IconConsumer implements DoneCallback {
  private final LoadingActivity activity;

  private IconConsumer(LoadingActivity activity) {
    this.activity = activity;
  }

  public static DoneCallback create(LoadingActivity activity) {
    return new IconConsumer(activity);
  }

  @Override
  public void onDone(Object o) {
    activity.showIcon((Void) o);
  }
}
