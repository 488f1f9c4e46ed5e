/*
 * Shared error subscriber for the config request; it casts the value to Throwable and prints the
 * stack trace, so failures are only logged.
 */
package io.virtualapp.ui.enter.splash;

import rx.functions.Action1;


final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
