/*
 * Hides the minimized view and shows the content view, the same effect as CollapseClickListener.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.view.View;

class SwitchToAdClickListener implements View.OnClickListener {
    final AdBannerViewPagerView view;

    SwitchToAdClickListener(AdBannerViewPagerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.minimizedView.setVisibility(View.GONE);
        view.contentView.setVisibility(View.VISIBLE);
    }
}
