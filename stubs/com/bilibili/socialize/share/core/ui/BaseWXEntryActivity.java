/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the activity WeChat answers a share to; with no WeChat SDK it just closes. */
package com.bilibili.socialize.share.core.ui;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseWXEntryActivity extends Activity {

    protected abstract String getAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
