/*
 * jdeferred DoneCallback that calls HomeActivity.onOptimizeDone with the ProgressDialog captured
 * at creation and the promise result. It implements only the done path, so the dialog reaches the
 * activity only when the promise resolves.
 */
package io.virtualapp.ui.home;

import android.app.ProgressDialog;

import org.jdeferred.DoneCallback;

/**
 * Casts the result to Void. Anything other than null or a Void throws ClassCastException.
 */
final class OptimizeDoneCallback implements DoneCallback {
  private final HomeActivity activity;
  private final ProgressDialog dialog;

  private OptimizeDoneCallback(HomeActivity activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static DoneCallback create(HomeActivity activity, ProgressDialog dialog) {
    return new OptimizeDoneCallback(activity, dialog);
  }

  @Override
  public void onDone(Object result) {
    activity.onOptimizeDone(dialog, (Void) result);
  }
}
