package io.virtualapp.ui.home;

/**
 * When run, calls showAddAppGuide on the activity.
 */
final class RefreshRunnable implements Runnable {
  private final HomeActivity activity;

  private RefreshRunnable(HomeActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(HomeActivity activity) {
    return new RefreshRunnable(activity);
  }

  @Override
  public void run() {
    activity.showAddAppGuide();
  }
}
