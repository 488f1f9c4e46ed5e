/* Replacement for the unserved JsBridge library: the answer of a handler back to the page. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
