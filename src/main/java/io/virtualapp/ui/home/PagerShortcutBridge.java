/*
 * Adapts PagerView's OnCreateShortCutListener to HomeActivity.createShortcut. The int passes
 * through with no check, so its meaning and range are whatever PagerView and createShortcut agree
 * on.
 */
package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Passes the value from onCreateShortCut, named index here, to the activity's createShortcut
 * unchanged.
 */
final class PagerShortcutBridge implements PagerView.OnCreateShortCutListener {
    private final HomeActivity activity;

    private PagerShortcutBridge(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static PagerView.OnCreateShortCutListener of(HomeActivity homeActivity) {
        return new PagerShortcutBridge(homeActivity);
    }

    @Override
    public void onCreateShortCut(int index) {
        this.activity.createShortcut(index);
    }
}
