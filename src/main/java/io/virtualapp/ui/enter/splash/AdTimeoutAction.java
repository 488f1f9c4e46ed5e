package io.virtualapp.ui.enter.splash;

import d.c.b_2;


/**
 * Subscriber for the 7000 ms fallback delay. It forwards to onAdTimeout, which decides whether to
 * leave.
 */
final class AdTimeoutAction implements b_2 {
    private final SplashFragment fragment;

    private AdTimeoutAction(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(SplashFragment fragment) {
        return new AdTimeoutAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onAdTimeout((Long) value);
    }
}
