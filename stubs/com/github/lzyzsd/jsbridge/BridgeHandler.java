/* Replacement for the unserved JsBridge library: a named handler for messages from a page. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
