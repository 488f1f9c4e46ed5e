package io.virtualapp.ui.home;


/**
 * Runnable that calls showAddAppPopup() on the fragment.
 */
final class HomeFragmentPresenterTask implements Runnable {
    private final HomeFragment target;

    private HomeFragmentPresenterTask(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static Runnable of(HomeFragment homeFragment) {
        return new HomeFragmentPresenterTask(homeFragment);
    }

    @Override
    public void run() {
        this.target.showAddAppPopup();
    }
}
