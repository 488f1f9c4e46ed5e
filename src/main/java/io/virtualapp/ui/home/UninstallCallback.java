/*
 * Bridges AppManagePopupWindow's UninstallListener to the launchpad adapter's ItemActionHandler.
 * create fixes the handler and the anchor view, and each onUninstall call forwards the model
 * picked in the popup to uninstallFromMenu, together with that anchor.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;

/**
 * Adapts the popup's uninstall callback to the launchpad item handler, passing the anchor view
 * captured at creation along with the chosen model.
 */
final class UninstallCallback implements AppManagePopupWindow.UninstallListener {
    private final HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner;
    private final View anchor;

    private UninstallCallback(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    public static AppManagePopupWindow.UninstallListener create(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner, View anchor) {
        return new UninstallCallback(owner, anchor);
    }

    @Override
    public void onUninstall(AppModel model) {
        // The argument order differs from the callback's: the anchor comes first, then the model.
        owner.uninstallFromMenu(anchor, model);
    }
}
