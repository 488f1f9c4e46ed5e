/*
 * Click listener that carries a banner and a view fixed at creation. onClick passes the stored
 * view, the banner and then the clicked view to HomeFragment.openBanner, so there are two views
 * and the stored one comes first.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.pojo.Banner;


final class BannerClickBridge implements View.OnClickListener {
    private final Banner banner;
    private final HomeFragment target;
    private final View view;

    private BannerClickBridge(HomeFragment homeFragment, View view, Banner banner) {
        this.target = homeFragment;
        this.view = view;
        this.banner = banner;
    }

    public static View.OnClickListener of(HomeFragment homeFragment, View view, Banner banner) {
        return new BannerClickBridge(homeFragment, view, banner);
    }

    @Override
    public void onClick(View view) {
        this.target.openBanner(this.view, this.banner, view);
    }
}
