package com.lzy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import io.zallerio.virtualapp.R;

/**
 * LinearLayout with a thin divider line under every visible child but the last.
 */
public class DivideLinearLayout extends LinearLayout {

    private final Paint paint = new Paint();

    public DivideLinearLayout(Context context) {
        this(context, null);
    }

    public DivideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.core_divider));
        paint.setStrokeWidth(1f);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int index = 0; index < getChildCount() - 1; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == VISIBLE) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
