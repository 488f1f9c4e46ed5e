/*
 * A RecyclerView with no behaviour added. The three constructors only pass through, so it can be
 * created in code or inflated from XML, with or without a default style.
 */
package com.lzy.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Tab strip above a ViewPager: a RecyclerView whose adapter supplies the tabs.
 */
public class RecyclerTabLayout extends RecyclerView {

    public RecyclerTabLayout(Context context) {
        super(context);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
