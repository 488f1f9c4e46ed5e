package io.virtualapp.ui.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Dialog button handler. It hands the captured progress dialog, the clicked dialog and the button
 * to HomeFragment.onProgressDialogClick.
 */
final class DeleteConfirmBridge implements DialogInterface.OnClickListener {
    private final ProgressDialog dialog;

    private DeleteConfirmBridge(ProgressDialog progressDialog) {
        this.dialog = progressDialog;
    }

    public static DialogInterface.OnClickListener of(ProgressDialog progressDialog) {
        return new DeleteConfirmBridge(progressDialog);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment.onProgressDialogClick(this.dialog, dialogInterface, which);
    }
}
