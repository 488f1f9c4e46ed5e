/*
 * A stateless bridge handler that hands each JavaScript copy-text call, with its payload string
 * and callback, to WebViewFragment.handleCopyText; one shared instance serves every registration.
 */
package io.virtualapp.ui.web;

final class CopyTextJsHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    private static final CopyTextJsHandler INSTANCE = new CopyTextJsHandler();

    private CopyTextJsHandler() {
    }

    public static com.github.lzyzsd.jsbridge.BridgeHandler get() {
        return INSTANCE;
    }

    @Override
    public void handler(String s, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        WebViewFragment.handleCopyText(s, callback);
    }
}
