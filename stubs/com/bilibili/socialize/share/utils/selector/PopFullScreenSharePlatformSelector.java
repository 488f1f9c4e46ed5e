/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the platform picker as a full-width popup at the bottom of the anchor's window. */
package com.bilibili.socialize.share.utils.selector;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class PopFullScreenSharePlatformSelector extends PopWrapSharePlatformSelector {

    public PopFullScreenSharePlatformSelector(FragmentActivity context, View anchor, OnShareSelectorDismissListener dismissListener,
                                              AdapterView.OnItemClickListener itemClickListener) {
        super(context, anchor, dismissListener, itemClickListener);
    }

    @Override
    public void show() {
        if (popup == null) {
            popup = createPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
