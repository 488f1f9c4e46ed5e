package io.virtualapp.ui.enter.splash;

import d.c.b_2;


/**
 * Holds no state and is shared. Failures are only printed, never rethrown or shown to the user.
 */
final class ErrorLogAction implements b_2 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
