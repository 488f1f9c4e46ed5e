/*
 * Stateless singleton used as the error handler of the config request; it turns the failure into
 * the fallback observable that MorePresenterImpl.configError builds.
 */
package io.virtualapp.ui.more;

final class ConfigErrorFunc implements rx.functions.Func1 {
  private static final ConfigErrorFunc INSTANCE = new ConfigErrorFunc();
  private ConfigErrorFunc() {
  }

  public static rx.functions.Func1 instance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object error) {
    return MorePresenterImpl.configError((Throwable)error);
  }
}
