/*
 * BGABanner adapter that hands each fillBannerItem call to HomeFragment.bindBannerItem with all
 * arguments unchanged, so the fragment fills every banner page.
 */
package io.virtualapp.ui.home;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;


final class BannerItemBridge implements BGABanner.Adapter {
    private final HomeFragment target;

    private BannerItemBridge(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static BGABanner.Adapter of(HomeFragment homeFragment) {
        return new BannerItemBridge(homeFragment);
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        this.target.bindBannerItem(banner, view, model, position);
    }
}
