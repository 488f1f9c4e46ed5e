package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards a pager item click to the activity's onAppItemClick, with the view, item object and
 * position unchanged.
 */
final class PagerItemBridge implements PagerView.OnItemClickListener {
    private final HomeActivity activity;

    private PagerItemBridge(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static PagerView.OnItemClickListener of(HomeActivity homeActivity) {
        return new PagerItemBridge(homeActivity);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        this.activity.onAppItemClick(view, item, position);
    }
}
