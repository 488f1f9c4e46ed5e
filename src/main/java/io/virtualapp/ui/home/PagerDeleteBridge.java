package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Passes the selected page index to the activity's showDeleteWindow. The activity is kept for the
 * life of the listener.
 */
final class PagerDeleteBridge implements PagerView.OnPageSelectedListener {
    private final HomeActivity activity;

    private PagerDeleteBridge(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static PagerView.OnPageSelectedListener of(HomeActivity homeActivity) {
        return new PagerDeleteBridge(homeActivity);
    }

    @Override
    public void onPageSelected(int index) {
        this.activity.showDeleteWindow(index);
    }
}
