/*
 * Adapts AddAppPopup's add-all event to HomeActivity.saveApps, passing the list reference captured
 * by create. Because the reference is kept, changes made to that same list object before onAddAll
 * fires are still seen.
 */
package io.virtualapp.ui.home;

import java.util.List;

/**
 * The raw list is fixed at creation. onAddAll saves the apps of that list, not of any later
 * one.
 */
final class AddAllCallback implements AddAppPopup.OnAddAllListener {
  private final HomeActivity activity;
  private final List list;

  private AddAllCallback(HomeActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  public static AddAppPopup.OnAddAllListener create(HomeActivity activity, List list) {
    return new AddAllCallback(activity, list);
  }

  @Override
  public void onAddAll() {
    activity.saveApps(list);
  }
}
