/*
 * End action for the icon's settle animation; it calls SetupFragment.animateGuideBody, which
 * scales the guide body from zero up to full size.
 */
package io.virtualapp.ui.enter.setup;


final class GuideScaleRunnable implements Runnable {
    private final SetupFragment fragment;

    private GuideScaleRunnable(SetupFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SetupFragment fragment) {
        return new GuideScaleRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.animateGuideBody();
    }
}
