/*
 * Stand-in for the ad_dsk SDK's banner view (the SDK is not available), built in code: the
 * auto-scrolling pager with the ad's icon (tap: details), the "ad" mark, a minimise button and a
 * close button; minimised, a small "AD" tab brings the banner back.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelio.ad_dsk.listener.OnAdListener;
import com.jalvelio.ad_dsk.widget.AutoScrollViewPager;

public class AdBannerViewPagerView extends FrameLayout {
    OnAdListener adListener;
    final FrameLayout contentView;
    final TextView minimizedView;
    final ImageView detailView;
    final AutoScrollViewPager viewPager;
    final ImageView iconView;
    final ImageView adView;
    final TextView closeView;
    final TextView minimizeView;

    public AdBannerViewPagerView(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        viewPager = new AutoScrollViewPager(context);
        contentView.addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        contentView.addView(iconView, new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.START));
        adView = new ImageView(context);
        contentView.addView(adView, new LayoutParams(dp(24), dp(14), Gravity.BOTTOM | Gravity.END));
        closeView = button("\u00d7");
        contentView.addView(closeView, new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
        minimizeView = button("\u2013");
        LayoutParams lp = new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END);
        lp.rightMargin = dp(28);
        contentView.addView(minimizeView, lp);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        detailView = new ImageView(context);
        detailView.setBackgroundColor(Color.WHITE);
        detailView.setVisibility(GONE);
        addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        minimizedView = button("AD");
        minimizedView.setVisibility(GONE);
        addView(minimizedView, new LayoutParams(dp(32), dp(24), Gravity.BOTTOM | Gravity.END));

        closeView.setOnClickListener(new CloseClickListener(this));
        minimizeView.setOnClickListener(new SwitchToBannerClickListener(this));
        minimizedView.setOnClickListener(new SwitchToAdClickListener(this));
        iconView.setOnClickListener(new ExpandAdClickListener(this));
        detailView.setOnClickListener(v -> v.setVisibility(GONE));
        getViewTreeObserver().addOnGlobalLayoutListener(new AspectHeightLayoutListener(this));
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x80000000);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public AutoScrollViewPager getViewPager() {
        return viewPager;
    }

    /** The "ad" mark. */
    public void setAd(Drawable drawable) {
        adView.setImageDrawable(drawable);
    }

    /** The advertiser's icon, also shown in the details. */
    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        detailView.setImageDrawable(drawable);
    }

    public void setOnAdListener(OnAdListener listener) {
        adListener = listener;
    }

    /** Closed: taken out of its parent, which stops the auto-scroll and keeps a reload from showing it again. */
    public void dimiss() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void adjustHeight(int height) {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        lp.height = height;
        contentView.setLayoutParams(lp);
    }
}
