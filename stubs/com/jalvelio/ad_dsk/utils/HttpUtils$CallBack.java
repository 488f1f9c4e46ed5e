/* Stand-in for the ad_dsk SDK's request callback (the SDK is not available). */
package com.jalvelio.ad_dsk.utils;

public interface HttpUtils$CallBack {
    void onRequestComplete(String result);
}
