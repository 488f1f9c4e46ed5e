/*
 * Adapts PagerView's OnCrashItemListener to HomeActivity.showDeleteWindow, passing the index
 * unchanged. No range check happens here, so showDeleteWindow receives any value PagerView
 * reports.
 */
package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Passes the chosen item's index to the activity's showDeleteWindow. The activity is kept for the
 * life of the listener.
 */
final class PagerDeleteBridge implements PagerView.OnCrashItemListener {
    private final HomeActivity activity;

    private PagerDeleteBridge(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static PagerView.OnCrashItemListener of(HomeActivity homeActivity) {
        return new PagerDeleteBridge(homeActivity);
    }

    @Override
    public void onCrashItem(int index) {
        this.activity.showDeleteWindow(index);
    }
}
