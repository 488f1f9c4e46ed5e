package io.virtualapp.ui.more;

/**
 * Stateless shared instance that turns a load error into the fallback built by configError.
 */
final class ConfigErrorFunc implements d.c.e_2 {
  private static final ConfigErrorFunc INSTANCE = new ConfigErrorFunc();
  private ConfigErrorFunc() {
  }

  public static d.c.e_2 instance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1) {
    return MorePresenterImpl.configError((Throwable)p1);
  }
}
