/* Stand-in for the ad_dsk SDK's ad listener (the SDK is not available). */
package com.jalvelio.ad_dsk.listener;

public interface OnAdListener {
    void onRequest();

    void onClick(int type);

    void onClose();
}
