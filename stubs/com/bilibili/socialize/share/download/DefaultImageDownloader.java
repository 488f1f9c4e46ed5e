/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the image downloader the configuration takes (nothing is downloaded here). */
package com.bilibili.socialize.share.download;

public class DefaultImageDownloader {
}
