/*
 * Stand-in for the ad_dsk SDK's downloader (the SDK is not available): hands the ad's target URL
 * to whatever app views it.
 */
package com.jalvelio.ad_dsk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvelio.ad_dsk.listener.OnAdListener;
import com.jalvelio.ad_dsk.model.ADModel;

public class DownUtils {
    private static final DownUtils instance = new DownUtils();

    public static DownUtils getInstance() {
        return instance;
    }

    public void downLoad(Context context, ADModel model, OnAdListener listener) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getCu()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            LogUtils.i(e);
        }
    }
}
