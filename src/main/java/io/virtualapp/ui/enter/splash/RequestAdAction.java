package io.virtualapp.ui.enter.splash;

import com.jalvelio.juhe_sdk.interfaces.AdViewSplashListener;

import d.c.b_2;


/**
 * Subscriber for the 1000 ms delay before the ad request. It carries the listener built in
 * requestAd2, so loadSplashAd can hand it to the SDK.
 */
final class RequestAdAction implements b_2 {
    private final SplashFragment fragment;
    private final AdViewSplashListener listener;

    private RequestAdAction(SplashFragment fragment, AdViewSplashListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public static b_2 create(SplashFragment fragment, AdViewSplashListener listener) {
        return new RequestAdAction(fragment, listener);
    }

    @Override
    public void call(Object value) {
        fragment.loadSplashAd(listener, (Long) value);
    }
}
