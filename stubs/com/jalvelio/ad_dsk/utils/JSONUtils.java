/* Stand-in for the ad_dsk SDK's JSON parser (the SDK is not available): reads an ad response. */
package com.jalvelio.ad_dsk.utils;

import com.google.gson.Gson;
import com.jalvelio.ad_dsk.model.ADResponseModel;

public class JSONUtils {
    /** The response, or null when the text is not one. */
    public static ADResponseModel getModelByJson(String json) {
        try {
            return new Gson().fromJson(json, ADResponseModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
