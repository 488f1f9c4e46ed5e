/* Stand-in for the ad_dsk SDK's request model (the SDK is not available): who asks for which ad slot. */
package com.jalvelio.ad_dsk.model;

import android.content.Context;

public class ADRequestModel {
    public final String packageName;
    public final String adId;
    public final String pid;
    public final int adType;

    public ADRequestModel(Context context, String adId, String pid, int adType) {
        this.packageName = context.getPackageName();
        this.adId = adId;
        this.pid = pid;
        this.adType = adType;
    }
}
