package io.virtualapp.utils;

import android.content.Context;
import android.content.pm.ResolveInfo;


final class ResolveInfoRunnable implements Runnable {
    private final ResolveInfo info;
    private final Context context;
    private ResolveInfoRunnable(ResolveInfo info, Context context) {
        this.info = info;
        this.context = context;
    }

    public static Runnable create(ResolveInfo info, Context context) {
        return new ResolveInfoRunnable(info, context);
    }

    @Override
    public void run() {
        PackageUtils.launchMarket(this.info, this.context);
    }
}
