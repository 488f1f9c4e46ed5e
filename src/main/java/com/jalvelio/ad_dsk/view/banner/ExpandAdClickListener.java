/*
 * Each tap shows the detail view and installs a new CollapseClickListener on the minimized view,
 * replacing any listener already there.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.view.View;

class ExpandAdClickListener implements View.OnClickListener {
    final AdBannerViewPagerView view;

    ExpandAdClickListener(AdBannerViewPagerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.detailView.setVisibility(View.VISIBLE);
        view.minimizedView.setOnClickListener(new CollapseClickListener(this));
    }
}
