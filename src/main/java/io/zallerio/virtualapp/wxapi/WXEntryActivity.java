/*
 * Entry activity run by the share library's base class, supplying ShareSdkInitializer's app id.
 */
package io.zallerio.virtualapp.wxapi;

import com.bilibili.socialize.share.core.ui.BaseWXEntryActivity;

import io.virtualapp.share.ShareSdkInitializer;

public class WXEntryActivity extends BaseWXEntryActivity {
    @Override
    protected String getAppId() {
        return ShareSdkInitializer.WX_APP_ID;
    }
}
