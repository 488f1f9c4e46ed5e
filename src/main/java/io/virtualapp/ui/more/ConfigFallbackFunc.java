package io.virtualapp.ui.more;

import d.i_2;

/**
 * Carries the original load error so that fallbackConfig can pass it on when no config is cached.
 */
final class ConfigFallbackFunc implements d.c_2.a_2 {
  private final Throwable error;

  private ConfigFallbackFunc(Throwable error) {
    this.error=error;
  }

  public static d.c_2.a_2 create(Throwable error) {
    return new ConfigFallbackFunc(error);
  }

  @Override
  public void call(Object p1) {
    MorePresenterImpl.fallbackConfig(this.error, (i_2)p1);
  }
}
