/*
 * Stand-in for the AdView aggregation ad SDK (com.jalvelio.juhe_sdk): splash ads. There is no ad
 * network: a request answers onAdFailed on the main thread, unless supplyAd(title) gave an ad: the
 * next request then puts a plain ad view (image + title) into the container and reports
 * onAdRecieved and onAdDisplay; a tap on it reports onAdClick and onAdClose.
 */
package com.jalvelio.juhe_sdk.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvelio.juhe_sdk.SDKConfiguration;
import com.jalvelio.juhe_sdk.interfaces.AdViewSplashListener;

public class AdViewSplashManager {
    private static AdViewSplashManager instance;
    private String supplied;

    public static synchronized AdViewSplashManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdViewSplashManager();
        }
        return instance;
    }

    public void init(SDKConfiguration configuration, String key) {
    }

    /** Test hook: the next request shows an ad with this title. */
    public synchronized void supplyAd(String title) {
        supplied = title;
    }

    public void requestAd(Context context, final String key, final ViewGroup container, final AdViewSplashListener listener) {
        final String title;
        synchronized (this) {
            title = supplied;
            supplied = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (title == null || container == null) {
                listener.onAdFailed(key);
                return;
            }
            LinearLayout ad = new LinearLayout(container.getContext());
            ad.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(container.getContext());
            image.setBackgroundColor(Color.rgb(66, 133, 244));
            ad.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            TextView text = new TextView(container.getContext());
            text.setText(title);
            ad.addView(text);
            ad.setOnClickListener(v -> {
                listener.onAdClick(key);
                listener.onAdClose(key);
            });
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdRecieved(key);
            listener.onAdDisplay(key);
        });
    }
}
