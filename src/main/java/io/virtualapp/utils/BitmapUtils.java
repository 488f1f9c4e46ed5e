/*
 * Stamps a drawable resource onto a copy of a bitmap.
 */
package io.virtualapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import io.virtualapp.VApp;

public class BitmapUtils {

    /**
     * A copy of the bitmap with the drawable drawn over its bottom-right quarter; the source is
     * left unchanged.
     */
    public static Bitmap addMark(Bitmap src, int drawableRes) {
        // The copy is mutable ARGB_8888, so a Canvas can draw on it even when the source is
        // immutable or in another config.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mark = BitmapFactory.decodeResource(VApp.getApp().getResources(), drawableRes);
        // If the resource cannot be decoded, the unmarked copy is returned.
        if (mark != null) {
            int w = result.getWidth();
            int h = result.getHeight();
            // The mark is scaled to fit the quarter: for a 96x96 source it fills Rect(48, 48, 96,
            // 96).
            new Canvas(result).drawBitmap(mark, null, new Rect(w / 2, h / 2, w, h), null);
        }
        return result;
    }
}
