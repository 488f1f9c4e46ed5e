/*
 * Negative-button listener for the download progress dialog. It closes the dialog first and then
 * runs the cancel Runnable if one was given, so the dialog is already gone when cancellation
 * starts.
 */
package io.virtualapp.ui.web;

import android.app.ProgressDialog;
import android.content.DialogInterface;


final class DownloadCancelClickListener implements DialogInterface.OnClickListener {

    private final ProgressDialog dialog;

    private final Runnable runnable;

    private DownloadCancelClickListener(ProgressDialog dialog, Runnable runnable) {
        this.dialog = dialog;
        this.runnable = runnable;
    }

    public static DialogInterface.OnClickListener create(ProgressDialog dialog, Runnable runnable) {
        return new DownloadCancelClickListener(dialog, runnable);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        WebViewFragment.dismissDialogAndRun(this.dialog, this.runnable, dialogInterface, which);
    }
}
