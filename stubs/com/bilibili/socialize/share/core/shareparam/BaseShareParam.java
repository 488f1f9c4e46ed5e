/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): what is shared: its title and link (the text is not used here). */
package com.bilibili.socialize.share.core.shareparam;

public abstract class BaseShareParam {
    private final String title;
    private final String targetUrl;

    public BaseShareParam(String title, String content, String targetUrl) {
        this.title = title;
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
