/* Stand-in for the AdView aggregation ad SDK (com.jalvelio.juhe_sdk): the splash ad request's callbacks. */
package com.jalvelio.juhe_sdk.interfaces;

import android.view.ViewGroup;

public interface AdViewSplashListener {
    void onAdClick(String key);

    void onAdDisplay(String key);

    void onAdClose(String key);

    void onAdRecieved(String key);

    void onAdFailed(String key);

    void onAdSplashNotifyCallback(String key, ViewGroup container, int width, int height);
}
