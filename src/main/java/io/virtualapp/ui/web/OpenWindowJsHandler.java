package io.virtualapp.ui.web;

final class OpenWindowJsHandler implements com.github.lzyzsd.jsbridge.a_2 {
    private final WebViewFragment fragment;

    private OpenWindowJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.a_2 create(WebViewFragment fragment) {
        return new OpenWindowJsHandler(fragment);
    }

    @Override
    public void a(String json, com.github.lzyzsd.jsbridge.c_2 callback) {
        fragment.handleOpenWindow(json, callback);
    }
}
