/*
 * Runnable that holds an AppModel and its InstalledAppInfo and calls HomeActivity.loadAppData with
 * them when run. It runs on whatever thread executes it, and loadAppData decides what work happens
 * there.
 */
package io.virtualapp.ui.home;

import com.lody.virtual.remote.InstalledAppInfo;

import io.virtualapp.data.entity.AppModel;

/**
 * Holds no activity. It calls the static loadAppData with the model and info given at creation.
 */
final class LoadAppDataRunnable implements Runnable {
  private final AppModel model;
  private final InstalledAppInfo info;

  private LoadAppDataRunnable(AppModel model, InstalledAppInfo info) {
    this.model = model;
    this.info = info;
  }

  public static Runnable create(AppModel model, InstalledAppInfo info) {
    return new LoadAppDataRunnable(model, info);
  }

  @Override
  public void run() {
    HomeActivity.loadAppData(model, info);
  }
}
