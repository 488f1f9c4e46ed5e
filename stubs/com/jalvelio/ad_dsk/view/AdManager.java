/* Stand-in for the ad_dsk SDK's ad manager base (the SDK is not available): the state its banner manager shares. */
package com.jalvelio.ad_dsk.view;

import android.content.Context;

import com.jalvelio.ad_dsk.listener.OnAdListener;
import com.jalvelio.ad_dsk.model.ADRequestModel;
import com.jalvelio.ad_dsk.model.ADResponseModel;
import com.jalvelio.ad_dsk.utils.AsyncImageLoader;

public class AdManager {
    public Context mContext;
    public String banner_id;
    public String pid;
    public boolean isLoad;
    public int cnt;
    public int requestFileCnt;
    public ADRequestModel requestModel;
    public ADResponseModel responseModel;
    public AsyncImageLoader imageLoader;
    public OnAdListener onAdListener;

    /** The publisher id: here the app's package name. */
    public String getPid(Context context) {
        pid = context.getPackageName();
        return pid;
    }
}
