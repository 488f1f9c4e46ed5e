/*
 * Stand-in for the ad_dsk SDK's ad server client (the SDK and its servers are not available).
 * Nothing goes over the network: an ad request is answered "no ad" (an empty result) unless
 * supplyAds() gave it banner ads, and every report (impression, click, download) is only recorded
 * for reports() to read. Answers arrive on the main thread, as the real client's did.
 */
package com.jalvelio.ad_dsk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    private static String ads;
    private static final List<String> reportUrls = Collections.synchronizedList(new ArrayList<String>());
    private static final List<Map<String, Object>> reportParams = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    /** The ad server's answer from now on: ADResponseModel JSON ({"il":..,"t":..,"al":[..]}), or null for none. */
    public static void supplyAds(String json) {
        ads = json;
    }

    /** The params of every report sent to the URL. */
    public static List<Map<String, Object>> reports(String url) {
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (reportUrls) {
            for (int i = 0; i < reportUrls.size(); i++) {
                if (reportUrls.get(i).equals(url)) {
                    result.add(reportParams.get(i));
                }
            }
        }
        return result;
    }

    public static void reset() {
        ads = null;
        synchronized (reportUrls) {
            reportUrls.clear();
            reportParams.clear();
        }
    }

    /** An ad request: answered with the supplied ads, else "". */
    public static void doPostAsyn(String url, Map<String, Object> params, CallBack callBack) {
        answer(ads == null ? "" : ads, callBack);
    }

    /** A report: recorded, answered "". */
    public static void doGetAsyn(String url, Map<String, Object> params, CallBack callBack) {
        synchronized (reportUrls) {
            reportUrls.add(url);
            reportParams.add(new HashMap<>(params));
        }
        answer("", callBack);
    }

    private static void answer(String result, CallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onRequestComplete(result));
        }
    }

    /** The SDK's request callback. */
    public interface CallBack {
        void onRequestComplete(String result);
    }
}
