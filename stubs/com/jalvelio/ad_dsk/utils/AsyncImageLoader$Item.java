/* Stand-in for the ad_dsk SDK's image request (the SDK is not available): where to read and fetch one image. */
package com.jalvelio.ad_dsk.utils;

public class AsyncImageLoader$Item {
    final AsyncImageLoader loader;
    public String localPath;
    public String webPath;
    public String webPath2;
    public AsyncImageLoader$ViewCallback viewCallback;

    public AsyncImageLoader$Item(AsyncImageLoader loader) {
        this.loader = loader;
    }
}
