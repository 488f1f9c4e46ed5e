package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Passes the value from onPageCountChanged, named index here, to the activity's createShortcut
 * unchanged.
 */
final class PagerShortcutBridge implements PagerView.OnPageCountChangedListener {
    private final HomeActivity activity;

    private PagerShortcutBridge(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static PagerView.OnPageCountChangedListener of(HomeActivity homeActivity) {
        return new PagerShortcutBridge(homeActivity);
    }

    @Override
    public void onPageCountChanged(int index) {
        this.activity.createShortcut(index);
    }
}
