package io.virtualapp.ui.home;

import io.virtualapp.data.entity.AppModel;


/**
 * A create-shortcut event here calls createShortcutFromMenu(appModel) on the owner with the same app.
 */
final class AppModelRemoveBridge implements AddAppPopupWindow.CreateShortcutListener {
    private final HomeFragment.MyLaunchpadAdapter.ItemActionHandler target;

    private AppModelRemoveBridge(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner) {
        this.target = owner;
    }

    public static AddAppPopupWindow.CreateShortcutListener of(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner) {
        return new AppModelRemoveBridge(owner);
    }

    @Override
    public void onCreateShortcut(AppModel appModel) {
        this.target.createShortcutFromMenu(appModel);
    }
}
