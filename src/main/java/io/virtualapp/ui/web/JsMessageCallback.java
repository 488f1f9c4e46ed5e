package io.virtualapp.ui.web;

final class JsMessageCallback implements com.github.lzyzsd.jsbridge.c_2 {
    private final WebViewFragment fragment;

    private JsMessageCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.c_2 create(WebViewFragment fragment) {
        return new JsMessageCallback(fragment);
    }

    @Override
    public void a(String json) {
        fragment.copyToClipboard(json);
    }
}
