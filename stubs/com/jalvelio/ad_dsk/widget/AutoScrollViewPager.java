/*
 * Stand-in for the ad_dsk SDK's auto-scrolling pager (the SDK is not available): once given an
 * interval above 0 it moves to the next page every interval, round to the first; with one page it selects
 * that page again, so the page listener sees each showing.
 */
package com.jalvelio.ad_dsk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private long interval;
    private OnPageChangeListener listener;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0) {
                int next = (getCurrentItem() + 1) % count;
                if (next == getCurrentItem() && listener != null) {
                    listener.onPageSelected(next);
                } else {
                    setCurrentItem(next, true);
                }
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        this.listener = listener;
    }

    public void setInterval(long interval) {
        this.interval = interval;
        removeCallbacks(scroll);
        if (interval > 0) {
            postDelayed(scroll, interval);
        }
    }

    public void stopAutoScroll() {
        removeCallbacks(scroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
