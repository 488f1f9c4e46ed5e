/*
 * Adapts AddAppPopup's OnAppPickedListener to HomeFragment, forwarding position, view and model
 * unchanged to target.onAppPicked. It keeps a strong reference to the fragment for as long as the
 * popup holds this listener.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;


/**
 * Receives picks from AddAppPopup and passes them to the fragment. The position is the one from
 * before the app was removed from the popup list.
 */
final class AppPickedBridge implements AddAppPopup.OnAppPickedListener {
    private final HomeFragment target;

    private AppPickedBridge(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static AddAppPopup.OnAppPickedListener of(HomeFragment homeFragment) {
        return new AppPickedBridge(homeFragment);
    }

    @Override
    public void onAppPicked(int position, View view, AppModel appModel) {
        this.target.onAppPicked(position, view, appModel);
    }
}
