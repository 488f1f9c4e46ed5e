package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;

/**
 * Adapts the popup's uninstall callback to the launchpad item handler, passing the anchor view
 * captured at creation along with the chosen model.
 */
final class LaunchpadAppCallback implements AddAppPopupWindow.UninstallListener {
    private final HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner;
    private final View anchor;

    private LaunchpadAppCallback(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    public static AddAppPopupWindow.UninstallListener create(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner, View anchor) {
        return new LaunchpadAppCallback(owner, anchor);
    }

    @Override
    public void onUninstall(AppModel model) {
        owner.uninstallFromMenu(anchor, model);
    }
}
