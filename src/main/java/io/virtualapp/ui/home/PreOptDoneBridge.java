/*
 * jdeferred DoneCallback that calls HomeFragment.onPreOptDone with the ProgressDialog captured at
 * creation and the promise result. It covers only the done path, so a failed promise never reaches
 * this class and the dialog is passed on only on success.
 */
package io.virtualapp.ui.home;

import android.app.ProgressDialog;

import org.jdeferred.DoneCallback;


/**
 * Expects a Void result. The cast accepts null, and a value of any other type throws
 * ClassCastException.
 */
final class PreOptDoneBridge implements DoneCallback {
    private final HomeFragment target;
    private final ProgressDialog dialog;

    private PreOptDoneBridge(HomeFragment homeFragment, ProgressDialog progressDialog) {
        this.target = homeFragment;
        this.dialog = progressDialog;
    }

    public static DoneCallback of(HomeFragment homeFragment, ProgressDialog progressDialog) {
        return new PreOptDoneBridge(homeFragment, progressDialog);
    }

    @Override
    public void onDone(Object result) {
        this.target.onPreOptDone(this.dialog, (Void) result);
    }
}
