/*
 * Reads the status bar height in pixels from the platform's own dimension resource, looked up by
 * name.
 */
package com.base.util;

import android.content.Context;

public class ScreenUtils
{
    /**
     * 0 when the platform has no status_bar_height dimension.
     */
    public static int getStatusBarHeight(Context context)
    {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
