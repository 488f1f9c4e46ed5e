package io.virtualapp.ui.web;

final class ShareJsHandler implements com.github.lzyzsd.jsbridge.a_2 {
    private final WebViewFragment fragment;

    private ShareJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.a_2 create(WebViewFragment fragment) {
        return new ShareJsHandler(fragment);
    }

    @Override
    public void a(String json, com.github.lzyzsd.jsbridge.c_2 callback) {
        fragment.handleShare(json, callback);
    }
}
