package io.virtualapp.ui.web;

final class JsMessageCallback implements com.github.lzyzsd.jsbridge.CallBackFunction {
    private final WebViewFragment fragment;

    private JsMessageCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.CallBackFunction create(WebViewFragment fragment) {
        return new JsMessageCallback(fragment);
    }

    @Override
    public void onCallBack(String json) {
        WebViewFragment.access$6900(fragment, json);
    }
}
