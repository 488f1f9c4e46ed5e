package io.virtualapp.ui.web;

final class StackTracePrinter implements d.c.b_2 {
    private static final d.c.b_2 INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static d.c.b_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o ;
        e.printStackTrace();
    }
}
