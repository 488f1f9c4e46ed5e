/*
 * Long-click listener that carries one AppModel for an ItemActionHandler. The handler's
 * onItemLongClick result is returned as is, so when it returns true the long click is consumed and
 * no ordinary click follows.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;


final class AppLongClickBridge implements View.OnLongClickListener {
    private final AppModel model;
    private final HomeFragment.MyLaunchpadAdapter.ItemActionHandler target;

    private AppLongClickBridge(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner, AppModel appModel) {
        this.target = owner;
        this.model = appModel;
    }

    public static View.OnLongClickListener of(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner, AppModel appModel) {
        return new AppLongClickBridge(owner, appModel);
    }

    @Override
    public boolean onLongClick(View view) {
        return this.target.onItemLongClick(this.model, view);
    }
}
