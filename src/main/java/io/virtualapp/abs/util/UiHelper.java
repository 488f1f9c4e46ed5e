package io.virtualapp.abs.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

public class UiHelper {
    private static final b.a.a.a_2 instance = new b.a.a.a_2();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static b.a.a.a_2 getInstance() {
        return instance;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void postDelayed(long delayedMills, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayedMills);
    }
}
