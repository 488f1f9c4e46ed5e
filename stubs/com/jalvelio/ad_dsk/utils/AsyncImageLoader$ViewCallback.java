/* Stand-in for the ad_dsk SDK's image callback (the SDK is not available). */
package com.jalvelio.ad_dsk.utils;

import android.graphics.drawable.BitmapDrawable;

public interface AsyncImageLoader$ViewCallback {
    void imageLoaded(BitmapDrawable drawable);
}
