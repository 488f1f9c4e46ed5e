package io.virtualapp.ui;

/**
 * Step that rebuilds the loading screen's appModel from the installed app info.
 */
final class LoadingInfoRefresher implements Runnable {
  private final LoadingActivity activity;

  private LoadingInfoRefresher(LoadingActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoadingActivity activity) {
    return new LoadingInfoRefresher(activity);
  }

  @Override
  public void run() {
    activity.loadAppInfo();
  }
}
