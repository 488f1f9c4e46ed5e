package io.virtualapp.ui.news;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Lambda generate
 */

final class ContentJsHandlerA implements BridgeHandler {
    /**
     * One shared instance is enough because the handler keeps no state and forwards to a static
     * method.
     */
    private static final ContentJsHandlerA INSTANCE = new ContentJsHandlerA();

    private ContentJsHandlerA() {}

    public static BridgeHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handler(java.lang.String target, CallBackFunction function) {
        NewsContentFragment.copyText(target, function);
    }
}
