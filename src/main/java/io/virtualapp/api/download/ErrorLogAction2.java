package io.virtualapp.api.download;

/**
 * Stateless shared instance that prints the stack trace of an emitted Throwable.
 */
final class ErrorLogAction2 implements d.c.b_2 {
    private static final ErrorLogAction2 INSTANCE = new ErrorLogAction2();

    private ErrorLogAction2() {
    }

    public static d.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
