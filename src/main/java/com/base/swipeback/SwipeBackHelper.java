/*
 * Sets up SwipeBackLayout for an activity in two steps: init() clears the window background and
 * builds the layout, then onPostCreate() moves the activity's content into it, so init() must come
 * first.
 */
package com.base.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Gives an activity swipe-back: init() before setContentView, onPostCreate() once the content
 * exists.
 */
public class SwipeBackHelper
{
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity)
    {
        this.activity = activity;
    }

    public void init()
    {
        // Transparent, so nothing is painted behind the content while it slides away.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate()
    {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id)
    {
        // Null until init() has built the layout.
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout()
    {
        return swipeBackLayout;
    }
}
