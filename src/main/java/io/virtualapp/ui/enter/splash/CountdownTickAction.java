/*
 * Subscriber for the 3000 ms wait used when the ad tail is off; it casts the tick to Long, and
 * onCountdownTick then leaves the splash.
 */
package io.virtualapp.ui.enter.splash;

import rx.functions.Action1;


final class CountdownTickAction implements Action1 {
    private final SplashFragment fragment;

    private CountdownTickAction(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SplashFragment fragment) {
        return new CountdownTickAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onCountdownTick((Long) value);
    }
}
