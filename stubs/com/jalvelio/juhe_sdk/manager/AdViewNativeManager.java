/*
 * Stand-in for the AdView aggregation ad SDK (com.jalvelio.juhe_sdk): native ads. There is no ad
 * network: a request answers onAdFailed on the main thread, unless supplyAd(..) gave an ad, which
 * the next request delivers once through onAdRecieved.
 */
package com.jalvelio.juhe_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalvelio.juhe_sdk.SDKConfiguration;
import com.jalvelio.juhe_sdk.interfaces.AdViewNativeListener;
import com.jalvelio.juhe_sdk.model.natives.NativeAdModel;

import java.util.ArrayList;

public class AdViewNativeManager {
    private static AdViewNativeManager instance;
    private NativeAdModel supplied;

    public static synchronized AdViewNativeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdViewNativeManager();
        }
        return instance;
    }

    public void init(SDKConfiguration configuration, String key) {
    }

    /** Test hook: the next request receives this ad. */
    public synchronized void supplyAd(NativeAdModel ad) {
        supplied = ad;
    }

    public void requestAd(Context context, final String key, int count, final AdViewNativeListener listener) {
        final NativeAdModel ad;
        synchronized (this) {
            ad = supplied;
            supplied = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                listener.onAdFailed(key);
            } else {
                ArrayList<NativeAdModel> ads = new ArrayList<>();
                ads.add(ad);
                listener.onAdRecieved(key, ads);
            }
        });
    }
}
