package io.virtualapp.share;

import com.bilibili.socialize.share.core.SharePlatformConfig;

public class ShareSdkInitializer {
    /** The WeChat app id, read by WXEntryActivity and the WeChat calls. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static void initPlatforms() {
        // The three registration calls run only when no platform has been configured yet.
        if (!SharePlatformConfig.hasAlreadyConfig()) {
            SharePlatformConfig.addQQ("YOUR_APP_ID", "YOUR_APP_KEY");

            SharePlatformConfig.addWeChat(WX_APP_ID, "YOUR_WX_APP_SECRET");

            SharePlatformConfig.addSina("YOUR_SECOND_APP_KEY");
        }
    }
}
