/* Stand-in for the ad_dsk SDK's logger (the SDK is not available). */
package com.jalvelio.ad_dsk.utils;

import android.util.Log;

public class LogUtils {
    public static void i(Object message) {
        Log.i("ad_dsk", String.valueOf(message));
    }
}
