/*
 * Stand-in for the ad_dsk SDK's image loader (the SDK is not available): loads an image from its
 * local copy or its URL on a background thread, keeps it in memory and hands it to the callback on
 * the main thread.
 */
package com.jalvelio.ad_dsk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AsyncImageLoader {
    private final Context context;
    private final Map<String, Drawable> cache = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AsyncImageLoader(Context context) {
        this.context = context;
    }

    public Drawable getDrawableFromCache(String url) {
        return url == null ? null : cache.get(url);
    }

    public void setDrawableToCache(String url, Drawable drawable) {
        if (url != null && drawable != null) {
            cache.put(url, drawable);
        }
    }

    /** Loads the item's image; the int (the SDK's retry count) is not used here. */
    public void loadDrawable(Item item, int retries) {
        new Thread(() -> {
            Bitmap bitmap = null;
            for (String path : new String[]{item.webPath, item.webPath2}) {
                if (bitmap == null && path != null) {
                    bitmap = read(item.localPath, path);
                }
            }
            if (bitmap != null && item.viewCallback != null) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                handler.post(() -> item.viewCallback.imageLoaded(drawable));
            }
        }).start();
    }

    private static Bitmap read(String localPath, String url) {
        try (InputStream in = localPath != null && new File(localPath).isFile()
                ? new FileInputStream(localPath) : new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            LogUtils.i(e);
            return null;
        }
    }

    /** The SDK's image request: where to read and fetch one image. */
    public static class Item {
        final AsyncImageLoader loader;
        public String localPath;
        public String webPath;
        public String webPath2;
        public ViewCallback viewCallback;

        public Item(AsyncImageLoader loader) {
            this.loader = loader;
        }
    }

    /** The SDK's image callback. */
    public interface ViewCallback {
        void imageLoaded(BitmapDrawable drawable);
    }
}
