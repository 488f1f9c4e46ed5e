/*
 * Close button handler: hides the banner through dimiss(), then reports onClose if a listener was
 * set on the view.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AdBannerViewPagerView view;

    CloseClickListener(AdBannerViewPagerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dimiss();
        if (view.adListener != null) {
            view.adListener.onClose();
        }
    }
}
