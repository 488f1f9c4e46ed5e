/*
 * Stateless RxJava error handler that prints the stack trace of each emitted Throwable;
 * getInstance returns one shared instance.
 */
package io.virtualapp.api.download;

final class ErrorLogAction implements rx.functions.Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
