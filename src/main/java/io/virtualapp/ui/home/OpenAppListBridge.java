/*
 * Click listener that passes every clicked view to HomeFragment.openAppList. It keeps a strong
 * reference to the fragment for as long as the view holds this listener.
 */
package io.virtualapp.ui.home;

import android.view.View;


/**
 * Forwards the clicked view to the fragment's openAppList.
 */
final class OpenAppListBridge implements View.OnClickListener {
    private final HomeFragment target;

    private OpenAppListBridge(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static View.OnClickListener of(HomeFragment homeFragment) {
        return new OpenAppListBridge(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.target.openAppList(view);
    }
}
