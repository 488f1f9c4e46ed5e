/*
 * Replacement for the unserved JsBridge library: a WebView whose page sends messages to named
 * handlers through the JavaScript interface window.WebViewJavascriptBridge.send(handlerName, data).
 * A handler's answer goes back to the page as window.onBridgeResponse(handlerName, data), if defined.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String handlerName, final String data) {
                // Called on the WebView's JS thread; handlers run on the main thread.
                post(() -> dispatch(handlerName, data, answer -> respond(handlerName, answer)));
            }
        }, "WebViewJavascriptBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Delivers a page's message to the handler registered under handlerName; unknown names are ignored. */
    public void dispatch(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, function);
        }
    }

    private void respond(String handlerName, String data) {
        String js = "window.onBridgeResponse && window.onBridgeResponse(" + JSONObject.quote(handlerName)
                + "," + JSONObject.quote(data == null ? "" : data) + ")";
        post(() -> evaluateJavascript(js, null));
    }
}
