/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): the API object the app asks about WeChat. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    boolean openWXApp();
}
