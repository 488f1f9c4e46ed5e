package io.virtualapp.ui.web;

final class StaticJsHandler implements com.github.lzyzsd.jsbridge.a_2 {
    private static final StaticJsHandler INSTANCE = new StaticJsHandler();

    private StaticJsHandler() {
    }

    public static com.github.lzyzsd.jsbridge.a_2 get() {
        return INSTANCE;
    }

    @Override
    public void a(String s, com.github.lzyzsd.jsbridge.c_2 callback) {
        WebViewFragment.handleCopyText(s, callback);
    }
}
