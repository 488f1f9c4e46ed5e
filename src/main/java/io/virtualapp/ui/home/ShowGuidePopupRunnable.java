/*
 * Wraps a HomeActivity so code that takes a Runnable can call its showGuidePopup later, and the
 * activity stays strongly referenced until the runnable is dropped.
 */
package io.virtualapp.ui.home;

/**
 * When run, calls showGuidePopup on the activity.
 */
final class ShowGuidePopupRunnable implements Runnable {
  private final HomeActivity activity;

  private ShowGuidePopupRunnable(HomeActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(HomeActivity activity) {
    return new ShowGuidePopupRunnable(activity);
  }

  @Override
  public void run() {
    activity.showGuidePopup();
  }
}
