/*
 * Routes the page's shareImage bridge call to NewsContentFragment.shareImage, which records title,
 * image url and platform, then shares either directly or through the platform picker.
 */
package io.virtualapp.ui.news;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class ContentShareImageJsHandler implements BridgeHandler {
    /**
     * A strong reference, so the fragment stays reachable for as long as this handler is
     * registered.
     */
    private final NewsContentFragment fragment;

    private ContentShareImageJsHandler(NewsContentFragment target) {
        this.fragment = target;
    }

    /**
     * Each handler is tied to one fragment, so every fragment must register its own instance.
     */
    public static BridgeHandler create(NewsContentFragment target) {
        return new ContentShareImageJsHandler(target);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // The bridge data and callback are passed on unchanged; any reply to JavaScript is up to
        // shareImage.
        fragment.shareImage(data, function);
    }
}
