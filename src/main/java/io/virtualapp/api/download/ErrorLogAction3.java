package io.virtualapp.api.download;

/**
 * Stateless shared instance that prints the stack trace of an emitted Throwable.
 */
final class ErrorLogAction3 implements rx.functions.Action1 {
    private static final ErrorLogAction3 INSTANCE = new ErrorLogAction3();

    private ErrorLogAction3() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
