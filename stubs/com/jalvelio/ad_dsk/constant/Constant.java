/* Stand-in for the ad_dsk SDK's request types (the SDK is not available): only the values the app uses. */
package com.jalvelio.ad_dsk.constant;

public class Constant {
    public enum REQUEST_TYPE {
        INIT_AD, CLICK_REPORT_AD, SHOW_REPORT_AD
    }
}
