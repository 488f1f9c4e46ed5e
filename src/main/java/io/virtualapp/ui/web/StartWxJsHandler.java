package io.virtualapp.ui.web;

final class StartWxJsHandler implements com.github.lzyzsd.jsbridge.a_2 {
    private final WebViewFragment fragment;

    private StartWxJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.a_2 create(WebViewFragment fragment) {
        return new StartWxJsHandler(fragment);
    }

    @Override
    public void a(String json, com.github.lzyzsd.jsbridge.c_2 callback) {
        fragment.handleStartWx(json, callback);
    }
}
