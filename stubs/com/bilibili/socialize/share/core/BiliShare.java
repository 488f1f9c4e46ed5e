/*
 * Stand-in for the BiliShare SDK (com.bilibili.socialize.share): there is no platform SDK or network
 * here. share(..) reports onStart at once, then on the main thread onSuccess(type, 200); without
 * init(..) it reports onError(type, 202). The last shared param is kept for the app's tests.
 */
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

public class BiliShare {
    private static final BiliShare GLOBAL = new BiliShare();

    private BiliShareConfiguration configuration;
    private BaseShareParam lastShareParam;

    public static BiliShare global() {
        return GLOBAL;
    }

    public void init(BiliShareConfiguration configuration) {
        this.configuration = configuration;
    }

    public void share(Activity activity, final SocializeMedia type, BaseShareParam param,
                      final SocializeListeners.ShareListener listener) {
        listener.onStart(type);
        final boolean ready = configuration != null;
        if (ready) {
            lastShareParam = param;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                listener.onSuccess(type, 200);
            } else {
                listener.onError(type, 202, new IllegalStateException("BiliShare is not initialised"));
            }
        });
    }

    /** Platform activities answer here; the stand-in starts none, so there is nothing to handle. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public BaseShareParam getLastShareParam() {
        return lastShareParam;
    }
}
