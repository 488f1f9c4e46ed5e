/*
 * Click listener that carries one AppModel, so an ItemActionHandler can tell which app was
 * clicked. onClick forwards the stored model and the clicked view to onAppClick.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;


final class AppClickBridge implements View.OnClickListener {
    private final AppModel model;
    private final HomeFragment.MyLaunchpadAdapter.ItemActionHandler target;

    private AppClickBridge(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner, AppModel appModel) {
        this.target = owner;
        this.model = appModel;
    }

    public static View.OnClickListener of(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner, AppModel appModel) {
        return new AppClickBridge(owner, appModel);
    }

    @Override
    public void onClick(View view) {
        this.target.onAppClick(this.model, view);
    }
}
