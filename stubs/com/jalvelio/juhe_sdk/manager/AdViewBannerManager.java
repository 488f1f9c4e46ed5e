/* Stand-in for the AdView aggregation ad SDK (com.jalvelio.juhe_sdk): banner ads; the app only initialises it. */
package com.jalvelio.juhe_sdk.manager;

import android.content.Context;

import com.jalvelio.juhe_sdk.SDKConfiguration;

public class AdViewBannerManager {
    private static AdViewBannerManager instance;

    public static synchronized AdViewBannerManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdViewBannerManager();
        }
        return instance;
    }

    public void init(SDKConfiguration configuration, String key) {
    }
}
