/* Stand-in for the ad_dsk SDK's asset reader (the SDK is not available): drawables from the app's assets. */
package com.jalvelio.ad_dsk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {
    private final Context context;

    private AssetsUtil(Context context) {
        this.context = context;
    }

    public static AssetsUtil getInstance(Context context) {
        return new AssetsUtil(context.getApplicationContext());
    }

    /** The asset as a drawable, or null when it is missing. */
    public Drawable getDrawable(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromResourceStream(context.getResources(), null, in, name);
        } catch (IOException e) {
            return null;
        }
    }
}
