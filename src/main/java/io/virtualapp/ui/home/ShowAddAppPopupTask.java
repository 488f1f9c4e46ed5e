/*
 * Puts HomeFragment.showAddAppPopup behind a Runnable. The factory builds one per fragment, and
 * that fragment stays reachable for as long as the task is held.
 */
package io.virtualapp.ui.home;


/**
 * Runnable that calls showAddAppPopup() on the fragment.
 */
final class ShowAddAppPopupTask implements Runnable {
    private final HomeFragment target;

    private ShowAddAppPopupTask(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static Runnable of(HomeFragment homeFragment) {
        return new ShowAddAppPopupTask(homeFragment);
    }

    @Override
    public void run() {
        this.target.showAddAppPopup();
    }
}
