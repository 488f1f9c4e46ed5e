/*
 * Inserts a bitmap into the shared image store, titled with the current time in milliseconds.
 */
package io.virtualapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * Saves the bitmap to the gallery; the new image's uri, or null when it could not be saved.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The description is null; two saves in the same millisecond get the same title.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "capture_" + System.currentTimeMillis(), null);
    }
}
