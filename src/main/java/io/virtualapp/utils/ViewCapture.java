/*
 * Copies a rectangle out of a view's rendered drawing cache into a new bitmap.
 */
package io.virtualapp.utils;

import android.graphics.Bitmap;
import android.view.View;

public class ViewCapture {

    public static Bitmap captureViewBitmap(View view, int x, int y, int width, int height){
        //设置view可绘制cache
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        // The rectangle must lie inside the cache bounds or createBitmap throws; the drawing cache
        // stays enabled after the call.
        return Bitmap.createBitmap(drawingCache, x, y, width, height);
    }
}
