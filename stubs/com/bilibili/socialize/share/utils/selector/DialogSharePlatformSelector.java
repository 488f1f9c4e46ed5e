/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the platform picker as a dialog. */
package com.bilibili.socialize.share.utils.selector;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;

public class DialogSharePlatformSelector extends BaseSharePlatformSelector {
    private Dialog dialog;

    public DialogSharePlatformSelector(FragmentActivity context, OnShareSelectorDismissListener dismissListener,
                                       AdapterView.OnItemClickListener itemClickListener) {
        super(context, dismissListener, itemClickListener);
    }

    @Override
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setTitle("分享到");
            dialog.setContentView(createShareList());
            dialog.setOnDismissListener(d -> onDismiss());
        }
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void release() {
        dismiss();
        dialog = null;
    }
}
