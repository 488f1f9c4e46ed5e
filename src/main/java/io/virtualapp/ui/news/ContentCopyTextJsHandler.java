/*
 * Answers the page's copyText bridge call by passing the text to NewsContentFragment.copyText,
 * which puts it on the clipboard and never calls the callback.
 */
package io.virtualapp.ui.news;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class ContentCopyTextJsHandler implements BridgeHandler {
    /**
     * One shared instance is enough because the handler keeps no state and forwards to a static
     * method.
     */
    private static final ContentCopyTextJsHandler INSTANCE = new ContentCopyTextJsHandler();

    private ContentCopyTextJsHandler() {}

    public static BridgeHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // No fragment instance is involved, which is why a single shared handler can serve every
        // page.
        NewsContentFragment.copyText(data, function);
    }
}
