/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the platforms' app ids and keys. */
package com.bilibili.socialize.share.core;

import java.util.HashMap;
import java.util.Map;

public class SharePlatformConfig {
    private static final Map<SocializeMedia, String> APP_IDS = new HashMap<>();

    public static synchronized boolean hasAlreadyConfig() {
        return !APP_IDS.isEmpty();
    }

    public static synchronized void addQQ(String appId, String appKey) {
        APP_IDS.put(SocializeMedia.QQ, appId);
        APP_IDS.put(SocializeMedia.QZONE, appId);
    }

    public static synchronized void addWeChat(String appId, String appSecret) {
        APP_IDS.put(SocializeMedia.WEIXIN, appId);
        APP_IDS.put(SocializeMedia.WEIXIN_MONMENT, appId);
    }

    public static synchronized void addSina(String appKey) {
        APP_IDS.put(SocializeMedia.SINA, appKey);
    }
}
