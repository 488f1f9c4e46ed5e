/*
 * Packages a call to HomeActivity.showOpenAppTip with a fixed model and view, so it can be handed
 * to code that takes a Runnable. The constructor is private, so create is the only way to build
 * one.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;

/**
 * Holds the model and view given at creation, so a later run shows the tip for those, not for the
 * current selection.
 */
final class ShowOpenAppTipRunnable implements Runnable {
  private final HomeActivity activity;
  private final AppModel model;
  private final View view;

  private ShowOpenAppTipRunnable(HomeActivity activity, AppModel model, View view) {
    this.activity = activity;
    this.model = model;
    this.view = view;
  }

  public static Runnable create(HomeActivity activity, AppModel model, View view) {
    return new ShowOpenAppTipRunnable(activity, model, view);
  }

  @Override
  public void run() {
    // All three references stay strongly held until the runnable is dropped, and every run repeats
    // the call with the same pair.
    activity.showOpenAppTip(model, view);
  }
}
