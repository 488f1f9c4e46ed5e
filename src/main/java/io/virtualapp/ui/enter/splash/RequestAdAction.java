package io.virtualapp.ui.enter.splash;

import com.jalvelio.juhe_sdk.interfaces.AdViewSplashListener;

import rx.functions.Action1;


/**
 * Subscriber for the 1000 ms delay before the ad request. It carries the listener built in
 * requestAd, so loadSplashAd can hand it to the SDK.
 */
final class RequestAdAction implements Action1 {
    private final SplashFragment fragment;
    private final AdViewSplashListener listener;

    private RequestAdAction(SplashFragment fragment, AdViewSplashListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public static Action1 create(SplashFragment fragment, AdViewSplashListener listener) {
        return new RequestAdAction(fragment, listener);
    }

    @Override
    public void call(Object value) {
        fragment.loadSplashAd(listener, (Long) value);
    }
}
