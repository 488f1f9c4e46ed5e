/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): an image given by its URL. */
package com.bilibili.socialize.share.core.shareparam;

public class ShareImage {
    private final String netImageUrl;

    public ShareImage(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }
}
