/*
 * End action for the icon's fade-in grow animation; it calls SetupFragment.animateIconSettle,
 * which shrinks the icon from 1.2 back to normal scale.
 */
package io.virtualapp.ui.enter.setup;


final class IconScaleRunnable implements Runnable {
    private final SetupFragment fragment;

    private IconScaleRunnable(SetupFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SetupFragment fragment) {
        return new IconScaleRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.animateIconSettle();
    }
}
