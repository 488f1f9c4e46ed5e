/* Stand-in for the AdView aggregation ad SDK (com.jalvelio.juhe_sdk): one native ad; exists only when a test supplies it. */
package com.jalvelio.juhe_sdk.model.natives;

import android.util.Log;
import android.view.View;

public class NativeAdModel {
    private final String title;
    private final String imageUrl;
    private final String downloadUrl;

    public NativeAdModel(String title, String imageUrl) {
        this(title, imageUrl, null);
    }

    /** An ad that promotes an app: downloadUrl is its APK. */
    public NativeAdModel(String title, String imageUrl, String downloadUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The SDK would report the click and open the ad; the stand-in only logs it. */
    public void onClick(View view) {
        Log.d("NativeAdModel", "ad clicked: " + title);
    }
}
