package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Passes the value from onCreateShortCut, named index here, to the activity's createShortcut
 * unchanged.
 */
final class PagerIndexBridgeB implements PagerView.OnCreateShortCutListener {
    private final HomeActivity activity;

    private PagerIndexBridgeB(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static PagerView.OnCreateShortCutListener of(HomeActivity homeActivity) {
        return new PagerIndexBridgeB(homeActivity);
    }

    @Override
    public void onCreateShortCut(int index) {
        this.activity.createShortcut(index);
    }
}
