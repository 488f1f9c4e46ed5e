package io.virtualapp.ui.home;

import io.virtualapp.data.entity.AppModel;

/**
 * Casts each item to AppModel. Any other type throws ClassCastException.
 */
final class AppSelectCallback implements d.c.b_2 {
  private final HomeActivity activity;

  private AppSelectCallback(HomeActivity activity) {
    this.activity = activity;
  }

  public static d.c.b_2 create(HomeActivity activity) {
    return new AppSelectCallback(activity);
  }

  @Override
  public void call(Object item) {
    activity.openAppModel((AppModel) item);
  }
}
