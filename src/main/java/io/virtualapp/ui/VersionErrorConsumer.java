/*
 * Singleton RxJava action that casts the version request error to Throwable and passes it to
 * MainActivity.logVersionError.
 */
package io.virtualapp.ui;

import rx.functions.Action1;

final class VersionErrorConsumer implements Action1 {
  private static final VersionErrorConsumer instance = new VersionErrorConsumer();

  private VersionErrorConsumer() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    MainActivity.logVersionError((Throwable) o);
  }
}
