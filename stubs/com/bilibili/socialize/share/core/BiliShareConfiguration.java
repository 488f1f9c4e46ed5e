/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the configuration BiliShare is initialised with. */
package com.bilibili.socialize.share.core;

import android.content.Context;

import com.bilibili.socialize.share.download.DefaultImageDownloader;

public class BiliShareConfiguration {
    final Context context;
    final DefaultImageDownloader imageDownloader;

    private BiliShareConfiguration(Builder builder) {
        this.context = builder.context;
        this.imageDownloader = builder.imageDownloader;
    }

    public static class Builder {
        private final Context context;
        private DefaultImageDownloader imageDownloader;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder imageDownloader(DefaultImageDownloader downloader) {
            this.imageDownloader = downloader;
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration(this);
        }
    }
}
