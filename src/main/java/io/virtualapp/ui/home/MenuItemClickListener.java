/*
 * Adapts the popup RecyclerAdapter's item-click callback to HomeActivity.onMenuItemClick.
 * Position, view and the Object item pass through as given, so any cast of the item to a concrete
 * type happens in the activity.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.widgets.popup.RecyclerAdapter;

/**
 * Passes item clicks to onMenuItemClick with their position, view and item unchanged. The item is
 * still untyped at this point.
 */
final class MenuItemClickListener implements RecyclerAdapter.OnItemClickListener {
  private final HomeActivity activity;

  private MenuItemClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static RecyclerAdapter.OnItemClickListener create(HomeActivity activity) {
    return new MenuItemClickListener(activity);
  }

  @Override
  public void onItemClick(int position, View view, Object item) {
    activity.onMenuItemClick(position, view, item);
  }
}
