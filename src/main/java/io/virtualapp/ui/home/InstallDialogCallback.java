package io.virtualapp.ui.home;

import android.app.ProgressDialog;

/**
 * Casts the result to Void. Anything other than null or a Void throws ClassCastException.
 */
final class InstallDialogCallback implements b.a.e_2 {
  private final HomeActivity activity;
  private final ProgressDialog dialog;

  private InstallDialogCallback(HomeActivity activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static b.a.e_2 create(HomeActivity activity, ProgressDialog dialog) {
    return new InstallDialogCallback(activity, dialog);
  }

  @Override
  public void a(Object result) {
    activity.onOptimizeDone(dialog, (Void) result);
  }
}
