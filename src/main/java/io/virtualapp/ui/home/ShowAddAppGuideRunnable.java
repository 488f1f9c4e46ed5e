/*
 * Wraps a HomeActivity so code that takes a Runnable can call its showAddAppGuide later, and the
 * activity stays strongly referenced until the runnable is dropped.
 */
package io.virtualapp.ui.home;

/**
 * When run, calls showAddAppGuide on the activity.
 */
final class ShowAddAppGuideRunnable implements Runnable {
  private final HomeActivity activity;

  private ShowAddAppGuideRunnable(HomeActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(HomeActivity activity) {
    return new ShowAddAppGuideRunnable(activity);
  }

  @Override
  public void run() {
    activity.showAddAppGuide();
  }
}
