/*
 * A row container that paints a one-pixel line in the divider colour after its children.
 */
package com.lzy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import io.zallerio.virtualapp.R;

/**
 * A settings row: RelativeLayout with a thin divider line along its bottom.
 */
public class DivideRelativeLayout extends RelativeLayout {

    private final Paint paint = new Paint();

    public DivideRelativeLayout(Context context) {
        this(context, null);
    }

    public DivideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.core_divider));
        paint.setStrokeWidth(1f);
        // Clears the ViewGroup default of skipping its own drawing.
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so it stays on top. y is the height minus one to stay inside
        // the bounds, e.g. 47 for a 48 px row.
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
    }
}
