package io.virtualapp.ui.home;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;


/**
 * Forwards each banner callback to HomeFragment.bindBannerItem, with the banner, view, item and
 * position unchanged.
 */
final class BannerItemBridge implements BGABanner.Adapter {
    private final HomeFragment target;

    private BannerItemBridge(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static BGABanner.Adapter of(HomeFragment homeFragment) {
        return new BannerItemBridge(homeFragment);
    }

    @Override
    public void fillBannerItem(BGABanner bGABanner, View view, Object obj, int position) {
        this.target.bindBannerItem(bGABanner, view, obj, position);
    }
}
