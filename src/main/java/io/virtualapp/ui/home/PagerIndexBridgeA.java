package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Passes the selected page index to the activity's showAppPopup. The activity is kept for the
 * life of the listener.
 */
final class PagerIndexBridgeA implements PagerView.OnCrashItemListener {
    private final HomeActivity activity;

    private PagerIndexBridgeA(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static PagerView.OnCrashItemListener of(HomeActivity homeActivity) {
        return new PagerIndexBridgeA(homeActivity);
    }

    @Override
    public void onCrashItem(int index) {
        this.activity.showAppPopup(index);
    }
}
