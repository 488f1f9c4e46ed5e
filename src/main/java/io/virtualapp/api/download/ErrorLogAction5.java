package io.virtualapp.api.download;

/**
 * Stateless shared instance that prints the stack trace of an emitted Throwable.
 */
final class ErrorLogAction5 implements rx.functions.Action1 {
    private static final ErrorLogAction5 INSTANCE = new ErrorLogAction5();

    private ErrorLogAction5() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
