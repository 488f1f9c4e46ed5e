package io.virtualapp.api.download;

/**
 * Stateless shared instance that prints the stack trace of an emitted Throwable.
 */
final class ErrorLogAction2 implements rx.functions.Action1 {
    private static final ErrorLogAction2 INSTANCE = new ErrorLogAction2();

    private ErrorLogAction2() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
