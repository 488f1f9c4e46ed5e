/*
 * Returns true whenever ActivityUtils does not report background, including when no matching
 * process is found.
 */
package io.virtualapp.utils;

import android.content.Context;

/**
 * The same check as ActivityUtils, asked the other way round.
 */
public class ForegroundUtils {

    public static boolean isForeground(Context context) {
        return !ActivityUtils.isBackground(context);
    }
}
