/*
 * RxJava action holding a MainActivity; it casts each version response to ResponseWrap and passes
 * it to showVersionDialog.
 */
package io.virtualapp.ui;

import rx.functions.Action1;

import io.virtualapp.data.pojo.ResponseWrap;

final class VersionConsumer implements Action1 {
  private final MainActivity activity;

  private VersionConsumer(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new VersionConsumer(activity);
  }

  @Override
  public void call(Object o) {
    activity.showVersionDialog((ResponseWrap) o);
  }
}
