package io.virtualapp.share;

import com.bilibili.socialize.share.b.e_2;
import com.bilibili.socialize.share.core.d_2;

public class ShareSdkInitializer {
    public static void initPlatforms() {
        // The three e_2 registration calls run only when d_2.a() returns false.
        if (!d_2.a()) {
            e_2.a("YOUR_APP_ID", "YOUR_APP_KEY");

            e_2.b("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

            e_2.a("YOUR_SECOND_APP_KEY");
        }
    }
}
