/*
 * Rasterizes a drawable into a new bitmap framed by a light-grey stroke and returns that bitmap as
 * a drawable.
 */
package io.virtualapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import io.virtualapp.VApp;

/**
 * Icon border: draws the icon inside a thin light-grey frame.
 */
public class IconUtils {

    public static Drawable addBorder(Drawable icon) {
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // failing on a size that is not positive.
        int w = Math.max(icon.getIntrinsicWidth(), 1);
        int h = Math.max(icon.getIntrinsicHeight(), 1);
        // The border is a twenty-fourth of the width and at least 1px: a 96px icon gets a 4px
        // border.
        int border = Math.max(w / 24, 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The icon is inset by the border so the frame does not cover it; this changes the bounds
        // of the drawable passed in.
        icon.setBounds(border, border, w - border, h - border);
        icon.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(Color.LTGRAY);
        // A stroke is centred on its path, so insetting by half its width keeps the whole stroke
        // inside the bitmap.
        canvas.drawRect(border / 2f, border / 2f, w - border / 2f, h - border / 2f, paint);
        return new BitmapDrawable(VApp.getApp().getResources(), bitmap);
    }
}
