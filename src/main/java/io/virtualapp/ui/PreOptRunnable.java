/*
 * Runnable that runs LoadingActivity.preOptimize, so the deferred chain can wait on
 * pre-optimisation before launching the app.
 */
package io.virtualapp.ui;

final class PreOptRunnable implements Runnable {
  private final LoadingActivity activity;

  private PreOptRunnable(LoadingActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoadingActivity activity) {
    return new PreOptRunnable(activity);
  }

  @Override
  public void run() {
    activity.preOptimize();
  }
}
