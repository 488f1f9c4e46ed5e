/*
 * Routes clicks on a view to the onTabClick method of the tab view holder given to create, passing
 * the clicked view along.
 */
package io.virtualapp.ui.news;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private final NewsFragment.TabAdapter.TabViewHolder holder;

    private TabClickListener(NewsFragment.TabAdapter.TabViewHolder target) {
        this.holder = target;
    }

    public static View.OnClickListener create(NewsFragment.TabAdapter.TabViewHolder target) {
        return new TabClickListener(target);
    }

    @Override
    public void onClick(android.view.View view) {
        holder.onTabClick(view);
    }
}
