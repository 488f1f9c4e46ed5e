package io.virtualapp.ui.home;

import android.app.ProgressDialog;


/**
 * Expects a Void result. The cast accepts null, and a value of any other type throws
 * ClassCastException.
 */
final class ProgressDialogSuccessBridge implements b.a.e_2 {
    private final HomeFragment target;
    private final ProgressDialog dialog;

    private ProgressDialogSuccessBridge(HomeFragment homeFragment, ProgressDialog progressDialog) {
        this.target = homeFragment;
        this.dialog = progressDialog;
    }

    public static b.a.e_2 of(HomeFragment homeFragment, ProgressDialog progressDialog) {
        return new ProgressDialogSuccessBridge(homeFragment, progressDialog);
    }

    @Override
    public void a(Object obj) {
        HomeFragment.access$7700(this.target, this.dialog, (Void) obj);
    }
}
