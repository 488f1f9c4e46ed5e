/*
 * Sizes the banner once its width is known, setting its height to width × 5 / 32; for example, 640
 * px wide gives 100 px tall.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class AspectHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdBannerViewPagerView view;

    AspectHeightLayoutListener(AdBannerViewPagerView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the relayout caused by the new height does not run this again.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int w = view.getWidth();
        int h = w * 5 / 32;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = h;
        view.setLayoutParams(lp);
        view.adjustHeight(h);
    }

}
