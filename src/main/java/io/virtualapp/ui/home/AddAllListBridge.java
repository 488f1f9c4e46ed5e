/*
 * Adapts the add-app popup's add-all callback to HomeFragment. When onAddAll fires, the list
 * captured at creation is handed unchanged to saveApps.
 */
package io.virtualapp.ui.home;

import java.util.List;

final class AddAllListBridge implements AddAppPopup.OnAddAllListener {
    private final List apps;
    private final HomeFragment target;

    private AddAllListBridge(HomeFragment homeFragment, List list) {
        this.target = homeFragment;
        this.apps = list;
    }

    public static AddAppPopup.OnAddAllListener of(HomeFragment homeFragment, List list) {
        return new AddAllListBridge(homeFragment, list);
    }

    @Override
    public void onAddAll() {
        this.target.saveApps(this.apps);
    }
}
