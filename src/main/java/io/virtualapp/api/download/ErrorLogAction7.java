package io.virtualapp.api.download;

/**
 * Stateless shared instance that prints the stack trace of an emitted Throwable.
 */
final class ErrorLogAction7 implements rx.functions.Action1 {
    private static final ErrorLogAction7 INSTANCE = new ErrorLogAction7();

    private ErrorLogAction7() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
