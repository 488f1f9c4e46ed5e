package io.virtualapp.ui.web;

final class CaptureImageJsHandler implements com.github.lzyzsd.jsbridge.a_2 {
    private final WebViewFragment fragment;

    private CaptureImageJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.a_2 create(WebViewFragment fragment) {
        return new CaptureImageJsHandler(fragment);
    }

    @Override
    public void a(String json, com.github.lzyzsd.jsbridge.c_2 callback) {
        fragment.handleCaptureImage(json, callback);
    }
}
