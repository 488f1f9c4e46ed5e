package io.virtualapp.api.download;

/**
 * Stateless shared instance that prints the stack trace of an emitted Throwable.
 */
final class ErrorLogAction4 implements rx.functions.Action1 {
    private static final ErrorLogAction4 INSTANCE = new ErrorLogAction4();

    private ErrorLogAction4() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
