/*
 * Bridge handler that forwards the page's start-Wx call to WebViewFragment.handleStartWx, with the
 * JSON payload and the callback that replies to JavaScript.
 */
package io.virtualapp.ui.web;

final class StartWxJsHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    /**
     * Set once at creation; every call goes to this fragment.
     */
    private final WebViewFragment fragment;

    private StartWxJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.BridgeHandler create(WebViewFragment fragment) {
        return new StartWxJsHandler(fragment);
    }

    @Override
    public void handler(String json, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        fragment.handleStartWx(json, callback);
    }
}
