/*
 * Shared error callback that only prints the throwable's stack trace, so a failed stream ends
 * without an unhandled-error exception.
 */
package io.virtualapp.ui.setting;

final class PrintErrorAction implements rx.functions.Action1 {
  private static final PrintErrorAction INSTANCE = new PrintErrorAction();

  private PrintErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object e) {
    ((Throwable)e).printStackTrace();
  }
}
