/*
 * Action1 bound to HomeActivity that passes each emitted item to saveApp. It makes one call per
 * item, so a stream of several apps saves each one in the order emitted.
 */
package io.virtualapp.ui.home;

import io.virtualapp.data.entity.AppModel;

import rx.functions.Action1;

/**
 * Casts each item to AppModel. Any other type throws ClassCastException.
 */
final class SaveAppCallback implements Action1 {
  private final HomeActivity activity;

  private SaveAppCallback(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(HomeActivity activity) {
    return new SaveAppCallback(activity);
  }

  @Override
  public void call(Object item) {
    activity.saveApp((AppModel) item);
  }
}
