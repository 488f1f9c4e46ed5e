package io.virtualapp.ui;

import d.c.b_2;

/**
 * Shared instance that forwards version lookup failures to MainActivity.logVersionError.
 */
final class VersionErrorConsumer implements b_2 {
  private static final VersionErrorConsumer instance = new VersionErrorConsumer();

  private VersionErrorConsumer() {
  }

  public static b_2 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    MainActivity.logVersionError((Throwable) o);
  }
}
