/*
 * Dialog click listener built with a ProgressDialog and a Runnable. On click it passes both, plus
 * the clicked dialog and the button id, to the static HomeFragment.dismissAndRun, which decides
 * what happens to the task. Because that method is static, the bridge holds no fragment reference.
 */
package io.virtualapp.ui.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;


/**
 * Dialog button handler that also carries a task. It passes the progress dialog, the task, the
 * clicked dialog and the button to HomeFragment.onProgressDialogTaskClick.
 */
final class DismissAndRunBridge implements DialogInterface.OnClickListener {
    private final ProgressDialog dialog;
    private final Runnable task;

    private DismissAndRunBridge(ProgressDialog progressDialog, Runnable runnable) {
        this.dialog = progressDialog;
        this.task = runnable;
    }

    public static DialogInterface.OnClickListener of(ProgressDialog progressDialog, Runnable runnable) {
        return new DismissAndRunBridge(progressDialog, runnable);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the button id that DialogInterface reports, such as BUTTON_POSITIVE.
        HomeFragment.dismissAndRun(this.dialog, this.task, dialogInterface, which);
    }
}
