/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the platform picker as a popup dropped below its anchor. */
package com.bilibili.socialize.share.utils.selector;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public class PopWrapSharePlatformSelector extends BaseSharePlatformSelector {
    protected final View anchor;
    protected PopupWindow popup;

    public PopWrapSharePlatformSelector(FragmentActivity context, View anchor, OnShareSelectorDismissListener dismissListener,
                                        AdapterView.OnItemClickListener itemClickListener) {
        super(context, dismissListener, itemClickListener);
        this.anchor = anchor;
    }

    protected PopupWindow createPopup(int width, int height) {
        PopupWindow window = new PopupWindow(createShareList(), width, height, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOnDismissListener(this::onDismiss);
        return window;
    }

    @Override
    public void show() {
        if (popup == null) {
            popup = createPopup(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popup.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void release() {
        dismiss();
        popup = null;
    }
}
