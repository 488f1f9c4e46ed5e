package com.lzy.widget;

import android.content.Context;

/**
 * dp to px.
 */
public class i {

    public static int a(Context context, float dp) {
        return MarqueeView.dipToPx(context, dp);
    }
}
