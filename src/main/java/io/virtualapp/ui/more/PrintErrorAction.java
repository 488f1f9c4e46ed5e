/*
 * Stateless singleton used as the final error handler of the config load; all it does is print the
 * throwable's stack trace.
 */
package io.virtualapp.ui.more;

final class PrintErrorAction implements rx.functions.Action1 {
  private static final PrintErrorAction INSTANCE = new PrintErrorAction();
  private PrintErrorAction() {
  }

  public static rx.functions.Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
