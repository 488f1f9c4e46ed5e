/*
 * A plain LinearLayout with no behaviour of its own; the two-argument constructor lets it be
 * inflated from XML.
 */
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The settings list: a LinearLayout of DivideRelativeLayout rows, which draw their own dividers.
 */
public class DivideLinearLayout extends LinearLayout {

    public DivideLinearLayout(Context context) {
        this(context, null);
    }

    public DivideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
