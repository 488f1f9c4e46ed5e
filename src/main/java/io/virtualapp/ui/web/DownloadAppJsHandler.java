/*
 * Bridge handler that passes the page's download-app call to WebViewFragment.handleDownloadApp,
 * handing over the JSON payload and the callback that replies to JavaScript.
 */
package io.virtualapp.ui.web;

final class DownloadAppJsHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    /**
     * Set once at creation; every call goes to this fragment.
     */
    private final WebViewFragment fragment;

    private DownloadAppJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.BridgeHandler create(WebViewFragment fragment) {
        return new DownloadAppJsHandler(fragment);
    }

    @Override
    public void handler(String json, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        fragment.handleDownloadApp(json, callback);
    }
}
