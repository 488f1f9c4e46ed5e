package io.virtualapp.ui.news;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Lambda generate
 */

final class ContentJsHandlerB implements BridgeHandler {
    private final NewsContentFragment fragment;

    private ContentJsHandlerB(NewsContentFragment target) {
        this.fragment = target;
    }

    /**
     * Each handler is tied to one fragment, so every fragment must register its own instance.
     */
    public static BridgeHandler create(NewsContentFragment target) {
        return new ContentJsHandlerB(target);
    }

    @Override
    public void handler(java.lang.String target, CallBackFunction function) {
        // The bridge data and callback are passed on unchanged; any reply is up to
        // getImageIndexAndSize.
        fragment.getImageIndexAndSize(target, function);
    }
}
