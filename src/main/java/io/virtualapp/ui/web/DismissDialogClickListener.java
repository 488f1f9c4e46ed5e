package io.virtualapp.ui.web;

import android.app.ProgressDialog;
import android.content.DialogInterface;


final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private final ProgressDialog instance;

    private DismissDialogClickListener(ProgressDialog instance) {
        this.instance = instance;
    }

    public static DialogInterface.OnClickListener create(ProgressDialog instance) {
        return new DismissDialogClickListener(instance);
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        WebViewFragment.dismissDialog(this.instance, p1, p2);
    }
}
