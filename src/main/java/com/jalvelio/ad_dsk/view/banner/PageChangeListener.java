/*
 * Runs when the pager settles on a page. It updates the shared badge and icon from that page's
 * model, sends one show report per model, and asks for more ads when the last page is reached.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvelio.ad_dsk.constant.Constant;
import com.jalvelio.ad_dsk.model.ADModel;
import com.jalvelio.ad_dsk.utils.AssetsUtil;
import com.jalvelio.ad_dsk.utils.HttpUtils;
import com.jalvelio.ad_dsk.utils.RequestParamUtils;

import io.zallerio.virtualapp.R;

import java.util.Map;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AdBannerManager manager;

    PageChangeListener(AdBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped while the pager itself is not visible.
        if (manager.viewPager.getVisibility() != View.VISIBLE) {
            return;
        }
        View v = manager.adapter.getList().get(position);
        ADModel model = (ADModel) v.getTag(R.bool.abc_allow_stacked_button_bar);
        Drawable d = manager.imageLoader.getDrawableFromCache(model.getAtext());
        // Falls back to a bundled asset when the getAtext() image is not cached; the icon, in
        // contrast, is set even when its lookup returns null.
        if (d == null) {
            d = AssetsUtil.getInstance(manager.adView.getContext()).getDrawable("mob_adicon.png");
        }
        manager.adView.setAd(d);
        d = manager.imageLoader.getDrawableFromCache(model.getAlogo());
        manager.adView.setIcon(d);
        if (!(model.isShow())) {
            model.setShow(true);
            Map<String, Object> params = RequestParamUtils.getParams(manager.getRequestModel(),
                    model, Constant.REQUEST_TYPE.SHOW_REPORT_AD, manager.responseModel.getT());
            HttpUtils.doGetAsyn("http://s.r.ads.example", params, null);
        }
        int count = manager.adapter.getCount();
        // Reaching the last page asks for more ads, e.g. position 2 of 3; a request already in
        // flight makes this call do nothing.
        if (count - 1 == position) {
            manager.loadAd();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
