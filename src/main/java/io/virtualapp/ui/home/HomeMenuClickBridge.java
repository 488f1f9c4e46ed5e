package io.virtualapp.ui.home;

import android.view.View;


/**
 * Forwards the clicked view to the fragment's openAppList.
 */
final class HomeMenuClickBridge implements View.OnClickListener {
    private final HomeFragment target;

    private HomeMenuClickBridge(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static View.OnClickListener of(HomeFragment homeFragment) {
        return new HomeMenuClickBridge(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.target.openAppList(view);
    }
}
