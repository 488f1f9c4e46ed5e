/*
 * Connects AppManagePopupWindow's create-shortcut callback to an ItemActionHandler of
 * HomeFragment.MyLaunchpadAdapter. The popup calls onCreateShortcut with the app it was built for,
 * and this bridge passes that app to the handler unchanged.
 */
package io.virtualapp.ui.home;

import io.virtualapp.data.entity.AppModel;


/**
 * A create-shortcut event here calls createShortcutFromMenu(appModel) on the owner with the same app.
 */
final class CreateShortcutBridge implements AppManagePopupWindow.CreateShortcutListener {
    private final HomeFragment.MyLaunchpadAdapter.ItemActionHandler target;

    private CreateShortcutBridge(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner) {
        this.target = owner;
    }

    public static AppManagePopupWindow.CreateShortcutListener of(HomeFragment.MyLaunchpadAdapter.ItemActionHandler owner) {
        return new CreateShortcutBridge(owner);
    }

    @Override
    public void onCreateShortcut(AppModel appModel) {
        this.target.createShortcutFromMenu(appModel);
    }
}
