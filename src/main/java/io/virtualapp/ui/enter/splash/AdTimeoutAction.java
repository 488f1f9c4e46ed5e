/*
 * Subscriber for the splash screen's 7000 ms fallback timer; it casts the emitted tick to Long and
 * passes it to SplashFragment.onAdTimeout.
 */
package io.virtualapp.ui.enter.splash;

import rx.functions.Action1;


final class AdTimeoutAction implements Action1 {
    private final SplashFragment fragment;

    private AdTimeoutAction(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SplashFragment fragment) {
        return new AdTimeoutAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onAdTimeout((Long) value);
    }
}
