/*
 * Converts density-independent pixels to physical pixels for the context's display.
 */
package io.virtualapp.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {

    public static int dpToPx(Context context, float dpValue) {
        if (context != null) {
            // The cast truncates, so 10.5 dp at density 1.5 gives 15.75 and returns 15.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dpValue, context.getResources().getDisplayMetrics());
        } else {
            return -1;
        }
    }
}
