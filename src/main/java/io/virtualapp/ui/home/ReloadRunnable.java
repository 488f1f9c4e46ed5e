package io.virtualapp.ui.home;

/**
 * When run, calls showGuidePopup on the activity.
 */
final class ReloadRunnable implements Runnable {
  private final HomeActivity activity;

  private ReloadRunnable(HomeActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(HomeActivity activity) {
    return new ReloadRunnable(activity);
  }

  @Override
  public void run() {
    activity.showGuidePopup();
  }
}
