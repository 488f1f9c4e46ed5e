/*
 * Stand-in for the BiliShare SDK (com.bilibili.socialize.share): a platform picker. Its list holds
 * one ShareTarget per platform; a tap goes to the caller's OnItemClickListener (the item is the
 * ShareTarget), and any close to the OnShareSelectorDismissListener.
 */
package com.bilibili.socialize.share.utils.selector;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bilibili.socialize.share.core.SocializeMedia;

public abstract class BaseSharePlatformSelector {

    public interface OnShareSelectorDismissListener {
        void onDismiss();
    }

    public static class ShareTarget {
        public final SocializeMedia media;
        public final String title;

        public ShareTarget(SocializeMedia media, String title) {
            this.media = media;
            this.title = title;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    private static final ShareTarget[] TARGETS = {
            new ShareTarget(SocializeMedia.WEIXIN, "微信"),
            new ShareTarget(SocializeMedia.WEIXIN_MONMENT, "朋友圈"),
            new ShareTarget(SocializeMedia.QQ, "QQ"),
            new ShareTarget(SocializeMedia.QZONE, "QQ空间"),
            new ShareTarget(SocializeMedia.SINA, "新浪微博"),
    };

    protected final FragmentActivity context;
    protected final OnShareSelectorDismissListener dismissListener;
    protected final AdapterView.OnItemClickListener itemClickListener;

    public BaseSharePlatformSelector(FragmentActivity context, OnShareSelectorDismissListener dismissListener,
                                     AdapterView.OnItemClickListener itemClickListener) {
        this.context = context;
        this.dismissListener = dismissListener;
        this.itemClickListener = itemClickListener;
    }

    public abstract void show();

    public abstract void dismiss();

    public abstract void release();

    /** The list index of the platform whose code (SocializeMedia ordinal) is given, or -1. */
    public static int getTargetIndex(int platform) {
        for (int i = 0; i < TARGETS.length; i++) {
            if (TARGETS[i].media.ordinal() == platform) {
                return i;
            }
        }
        return -1;
    }

    public static ShareTarget getShareTarget(int index) {
        return TARGETS[index];
    }

    protected ListView createShareList() {
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, TARGETS));
        list.setOnItemClickListener(itemClickListener);
        return list;
    }

    protected void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
