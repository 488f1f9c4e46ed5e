/*
 * Shared, stateless RxJava error action that prints the stack trace of each error it receives.
 */
package io.virtualapp.ui.web;

final class StackTracePrinter implements rx.functions.Action1 {
    private static final rx.functions.Action1 INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static rx.functions.Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
