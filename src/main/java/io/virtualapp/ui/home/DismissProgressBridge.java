/*
 * Dialog click listener that keeps one ProgressDialog and passes it, with the clicked dialog and
 * the button id, to the static HomeFragment.dismissProgress. The captured dialog and the clicked
 * one need not be the same object.
 */
package io.virtualapp.ui.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;


/**
 * Dialog button handler. It hands the captured progress dialog, the clicked dialog and the button
 * to HomeFragment.onProgressDialogClick.
 */
final class DismissProgressBridge implements DialogInterface.OnClickListener {
    private final ProgressDialog dialog;

    private DismissProgressBridge(ProgressDialog progressDialog) {
        this.dialog = progressDialog;
    }

    public static DialogInterface.OnClickListener of(ProgressDialog progressDialog) {
        return new DismissProgressBridge(progressDialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment.dismissProgress(this.dialog, dialogInterface, which);
    }
}
