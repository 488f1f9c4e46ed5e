/*
 * Loader callback for prefetched logo and text images. It stores the result in the cache under the
 * original URL, where createAdViews and PageChangeListener look it up.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.graphics.drawable.BitmapDrawable;

import com.jalvelio.ad_dsk.utils.AsyncImageLoader;

class CacheDrawableCallback implements AsyncImageLoader.ViewCallback {
    final AdBannerManager manager;
    final String imagePath;

    CacheDrawableCallback(AdBannerManager manager, String imagePath) {
        this.manager = manager;
        this.imagePath = imagePath;
    }

    @Override
    public void imageLoaded(BitmapDrawable drawable) {
        manager.imageLoader.setDrawableToCache(imagePath, drawable);
    }
}
