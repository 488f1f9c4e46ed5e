package io.virtualapp.ui.more;

/**
 * Stateless shared handler that logs checkVersion failures tagged "getVersionInfo".
 */
final class VersionLogErrorAction implements d.c.b_2 {
  private static final VersionLogErrorAction INSTANCE = new VersionLogErrorAction();
  private VersionLogErrorAction() {
  }

  public static d.c.b_2 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    MorePresenterImpl.logError((Throwable)p1);
  }
}
