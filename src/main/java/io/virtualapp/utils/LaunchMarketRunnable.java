/*
 * Defers a PackageUtils.launchMarket call with a captured resolve entry and context, so it can be
 * posted to run later; the context stays referenced until then.
 */
package io.virtualapp.utils;

import android.content.Context;
import android.content.pm.ResolveInfo;


final class LaunchMarketRunnable implements Runnable {
    private final ResolveInfo info;
    private final Context context;
    private LaunchMarketRunnable(ResolveInfo info, Context context) {
        this.info = info;
        this.context = context;
    }

    public static Runnable create(ResolveInfo info, Context context) {
        return new LaunchMarketRunnable(info, context);
    }

    @Override
    public void run() {
        PackageUtils.launchMarket(this.info, this.context);
    }
}
