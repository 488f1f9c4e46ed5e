/*
 * Reserves a thin gap to the right of and below each grid cell and paints it, so the cells look
 * ruled.
 */
package io.virtualapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a one-pixel line under and to the right of every grid cell.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    public GridItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#e0e0e0"));
        // The density is cast to int before halving, so densities below 4 give 1: density 3 gives
        // 3 / 2 = 1, density 4 gives 2.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets equal the strip size, so the drawn strips fall in the gap rather than over
        // the cell.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size pixels past the right edge so it meets the right strip at
            // the corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
