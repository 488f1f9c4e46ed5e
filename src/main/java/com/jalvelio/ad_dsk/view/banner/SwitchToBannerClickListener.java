/*
 * Hides the content view and shows the minimized view, the reverse of SwitchToAdClickListener; the
 * detail view is left as it is.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.view.View;

class SwitchToBannerClickListener implements View.OnClickListener {
    final AdBannerViewPagerView view;

    SwitchToBannerClickListener(AdBannerViewPagerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.contentView.setVisibility(View.GONE);
        view.minimizedView.setVisibility(View.VISIBLE);
    }
}
