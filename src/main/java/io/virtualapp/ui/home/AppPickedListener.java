/*
 * Forwards each pick to HomeActivity, passing it to activity.onAppPicked. The activity stays
 * reachable for as long as the popup keeps this listener.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;

/**
 * Passes picks from AddAppPopup to onAppPicked with their position, view and model unchanged.
 */
final class AppPickedListener implements AddAppPopup.OnAppPickedListener {
  private final HomeActivity activity;

  private AppPickedListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static AddAppPopup.OnAppPickedListener create(HomeActivity activity) {
    return new AppPickedListener(activity);
  }

  @Override
  public void onAppPicked(int position, View view, AppModel model) {
    activity.onAppPicked(position, view, model);
  }
}
