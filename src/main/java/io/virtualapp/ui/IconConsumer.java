package io.virtualapp.ui;

import b.a.e_2;

/**
 * Shows the loading screen's icon once the app info step has finished.
 */
final class IconConsumer implements e_2 {
  private final LoadingActivity activity;

  private IconConsumer(LoadingActivity activity) {
    this.activity = activity;
  }

  public static e_2 create(LoadingActivity activity) {
    return new IconConsumer(activity);
  }

  @Override
  public void a(Object o) {
    activity.showIcon((Void) o);
  }
}
