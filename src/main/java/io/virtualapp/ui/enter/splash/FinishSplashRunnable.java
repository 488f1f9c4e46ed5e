/*
 * Runnable held as SplashFragment's single go-next task; the timers, ad callbacks and skip clicks
 * run or post it to reach finishSplash, which acts once.
 */
package io.virtualapp.ui.enter.splash;


final class FinishSplashRunnable implements Runnable {
    private final SplashFragment fragment;

    private FinishSplashRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SplashFragment fragment) {
        return new FinishSplashRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.finishSplash();
    }
}
