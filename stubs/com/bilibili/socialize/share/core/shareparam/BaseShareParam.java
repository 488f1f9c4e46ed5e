/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): what is shared: title, text and link. */
package com.bilibili.socialize.share.core.shareparam;

public abstract class BaseShareParam {
    private final String title;
    private final String content;
    private final String targetUrl;

    public BaseShareParam(String title, String content, String targetUrl) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
