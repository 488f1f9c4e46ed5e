/*
 * Bridge handler that routes the page's open-window call to WebViewFragment.handleOpenWindow,
 * giving it the JSON payload and the callback that answers JavaScript.
 */
package io.virtualapp.ui.web;

final class OpenWindowJsHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    /**
     * Set once at creation; every call goes to this fragment.
     */
    private final WebViewFragment fragment;

    private OpenWindowJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.BridgeHandler create(WebViewFragment fragment) {
        return new OpenWindowJsHandler(fragment);
    }

    @Override
    public void handler(String json, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        fragment.handleOpenWindow(json, callback);
    }
}
