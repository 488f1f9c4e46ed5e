/* Stand-in for the AdView aggregation ad SDK (com.jalvelio.juhe_sdk): the native ad request's callbacks. */
package com.jalvelio.juhe_sdk.interfaces;

import java.util.ArrayList;

public interface AdViewNativeListener {
    void onAdStatusChanged(String key, int status);

    void onAdRecieved(String key, ArrayList ads);

    void onAdFailed(String key);
}
