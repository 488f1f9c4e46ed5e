/*
 * Positive-button listener for the download progress dialog. It only closes the dialog it was
 * built with, ignoring the clicked interface and button index, so the download keeps running.
 */
package io.virtualapp.ui.web;

import android.app.ProgressDialog;
import android.content.DialogInterface;


final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private final ProgressDialog dialog;

    private DismissDialogClickListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(ProgressDialog dialog) {
        return new DismissDialogClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        WebViewFragment.dismissDialog(this.dialog, dialogInterface, which);
    }
}
