/*
 * The conversion is forwarded unchanged to MarqueeView.dipToPx.
 */
package com.lzy.widget;

import android.content.Context;

/**
 * dp to px.
 */
public class DensityUtils {

    public static int dipToPx(Context context, float dp) {
        return MarqueeView.dipToPx(context, dp);
    }
}
