/*
 * Bridge handler that forwards a capture-image call from page JavaScript to the owning
 * WebViewFragment, passing the raw JSON payload and the reply callback on unchanged.
 */
package io.virtualapp.ui.web;

final class CaptureImageJsHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    /**
     * Set once at creation; every call goes to this fragment.
     */
    private final WebViewFragment fragment;

    private CaptureImageJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.BridgeHandler create(WebViewFragment fragment) {
        return new CaptureImageJsHandler(fragment);
    }

    @Override
    public void handler(String json, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        fragment.handleCaptureImage(json, callback);
    }
}
