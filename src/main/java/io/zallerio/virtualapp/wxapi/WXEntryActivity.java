package io.zallerio.virtualapp.wxapi;

import com.bilibili.socialize.share.core.ui.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
    @Override
    protected String d() {
        return "";
    }
}
