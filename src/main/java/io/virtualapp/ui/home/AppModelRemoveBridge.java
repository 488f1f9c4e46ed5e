package io.virtualapp.ui.home;

import io.virtualapp.data.entity.AppModel;


/**
 * A create-shortcut event here calls dismissAppMenu(appModel) on the owner with the same app.
 */
final class AppModelRemoveBridge implements AppMenu.CreateShortcutListener {
    private final HomeFragment$MyLaunchpadAdapter$1 target;

    private AppModelRemoveBridge(HomeFragment$MyLaunchpadAdapter$1 owner) {
        this.target = owner;
    }

    public static AppMenu.CreateShortcutListener of(HomeFragment$MyLaunchpadAdapter$1 owner) {
        return new AppModelRemoveBridge(owner);
    }

    @Override
    public void onCreateShortcut(AppModel appModel) {
        this.target.dismissAppMenu(appModel);
    }
}
