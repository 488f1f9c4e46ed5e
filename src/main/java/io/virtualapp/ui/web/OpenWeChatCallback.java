/*
 * Bridge callback bound to one fragment: when the JavaScript side answers, the JSON reply and that
 * fragment are passed to WebViewFragment.openWeChatApp, which does the work.
 */
package io.virtualapp.ui.web;

final class OpenWeChatCallback implements com.github.lzyzsd.jsbridge.CallBackFunction {
    private final WebViewFragment fragment;

    private OpenWeChatCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static com.github.lzyzsd.jsbridge.CallBackFunction create(WebViewFragment fragment) {
        return new OpenWeChatCallback(fragment);
    }

    @Override
    public void onCallBack(String json) {
        WebViewFragment.openWeChatApp(fragment, json);
    }
}
