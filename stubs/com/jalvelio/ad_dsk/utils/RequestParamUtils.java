/* Stand-in for the ad_dsk SDK's request parameters (the SDK is not available). */
package com.jalvelio.ad_dsk.utils;

import com.jalvelio.ad_dsk.constant.Constant.REQUEST_TYPE;
import com.jalvelio.ad_dsk.model.ADModel;
import com.jalvelio.ad_dsk.model.ADRequestModel;

import java.util.HashMap;
import java.util.Map;

public class RequestParamUtils {
    /** The slot, the request type, the ad (for reports) and the count or response tag. */
    public static Map<String, Object> getParams(ADRequestModel request, ADModel ad, REQUEST_TYPE type, int tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type.name());
        params.put("package", request.packageName);
        params.put("banner_id", request.adId);
        params.put("pid", request.pid);
        params.put("ad_type", request.adType);
        params.put("t", tag);
        if (ad != null) {
            params.put("ad_id", ad.getId());
            params.put("pi", ad.getPi());
        }
        return params;
    }
}
