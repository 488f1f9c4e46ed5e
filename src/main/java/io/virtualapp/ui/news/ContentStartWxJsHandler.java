/*
 * Routes the page's startWx bridge call to NewsContentFragment.startWx, which ignores the data and
 * opens WeChat through a WXAPI built with ShareSdkInitializer.WX_APP_ID.
 */
package io.virtualapp.ui.news;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class ContentStartWxJsHandler implements BridgeHandler {
    /**
     * A strong reference, so the fragment stays reachable for as long as this handler is
     * registered.
     */
    private final NewsContentFragment fragment;

    private ContentStartWxJsHandler(NewsContentFragment target) {
        this.fragment = target;
    }

    /**
     * Each handler is tied to one fragment, so every fragment must register its own instance.
     */
    public static BridgeHandler create(NewsContentFragment target) {
        return new ContentStartWxJsHandler(target);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // The bridge data and callback are passed on unchanged; any reply to JavaScript is up to
        // startWx.
        fragment.startWx(data, function);
    }
}
