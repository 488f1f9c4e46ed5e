package io.virtualapp.ui.web;

final class StaticJsHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    private static final StaticJsHandler INSTANCE = new StaticJsHandler();

    private StaticJsHandler() {
    }

    public static com.github.lzyzsd.jsbridge.BridgeHandler get() {
        return INSTANCE;
    }

    @Override
    public void handler(String s, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        WebViewFragment.handleCopyText(s, callback);
    }
}
