/*
 * Loader callback for a banner page. It shows the downloaded drawable on its ImageView and caches
 * it under the page's getPi() URL. When createAdViews builds pages for the same URL again, the
 * cached image shows at once.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jalvelio.ad_dsk.utils.AsyncImageLoader;

class ImageViewCallback implements AsyncImageLoader.ViewCallback {
    final AdBannerManager manager;
    final ImageView imageView;
    final String imagePath;

    ImageViewCallback(AdBannerManager manager, ImageView imageView, String imagePath) {
        this.manager = manager;
        this.imageView = imageView;
        this.imagePath = imagePath;
    }

    @Override
    public void imageLoaded(BitmapDrawable drawable) {
        imageView.setImageDrawable(drawable);
        manager.imageLoader.setDrawableToCache(imagePath, drawable);
    }
}
