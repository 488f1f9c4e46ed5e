package io.virtualapp.ui.web;

import android.app.ProgressDialog;
import android.content.DialogInterface;


final class DownloadCancelClickListener implements DialogInterface.OnClickListener {

    private final ProgressDialog instance;

    private final Runnable runnable;

    private DownloadCancelClickListener(ProgressDialog instance, Runnable runnable) {
        this.instance = instance;
        this.runnable = runnable;
    }

    public static DialogInterface.OnClickListener create(ProgressDialog instance, Runnable runnable) {
        return new DownloadCancelClickListener(instance, runnable);
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        WebViewFragment.dismissDialogAndRun(this.instance, this.runnable, p1, p2);
    }
}
