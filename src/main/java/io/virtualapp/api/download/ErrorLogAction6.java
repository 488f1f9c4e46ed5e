package io.virtualapp.api.download;

/**
 * Stateless shared instance that prints the stack trace of an emitted Throwable.
 */
final class ErrorLogAction6 implements rx.functions.Action1 {
    private static final ErrorLogAction6 INSTANCE = new ErrorLogAction6();

    private ErrorLogAction6() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
