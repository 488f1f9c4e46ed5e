/*
 * Bridge handler that sends the page's share call to WebViewFragment.handleShare, together with
 * its JSON payload and the reply callback.
 */
package io.virtualapp.ui.web;

final class ShareJsHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    /**
     * Set once at creation; every call goes to this fragment.
     */
    private final WebViewFragment fragment;

    private ShareJsHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.BridgeHandler create(WebViewFragment fragment) {
        return new ShareJsHandler(fragment);
    }

    @Override
    public void handler(String json, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        fragment.handleShare(json, callback);
    }
}
