/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the platforms a share can go to. */
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    WEIXIN, WEIXIN_MONMENT, QQ, QZONE, SINA
}
