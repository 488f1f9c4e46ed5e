/*
 * Stateless singleton used as the error handler of the presenter's automatic version check; it
 * passes the throwable to MorePresenterImpl.logError for logging.
 */
package io.virtualapp.ui.more;

final class VersionLogErrorAction implements rx.functions.Action1 {
  private static final VersionLogErrorAction INSTANCE = new VersionLogErrorAction();
  private VersionLogErrorAction() {
  }

  public static rx.functions.Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    MorePresenterImpl.logError((Throwable)error);
  }
}
