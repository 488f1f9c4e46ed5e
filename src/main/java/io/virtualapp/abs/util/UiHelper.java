/*
 * Shared UI helpers: one jdeferred manager for the whole app, dp-to-pixel conversion using the
 * context's display density, and delayed posting onto the main thread's looper. The conversion
 * truncates, so 3 dp at density 1.5 gives 4 px rather than 4.5.
 */
package io.virtualapp.abs.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

public class UiHelper {
    private static final org.jdeferred.android.AndroidDeferredManager instance = new org.jdeferred.android.AndroidDeferredManager();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static org.jdeferred.android.AndroidDeferredManager getInstance() {
        return instance;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void postDelayed(long delayedMills, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayedMills);
    }
}
