package io.virtualapp.ui.home;


/**
 * Runnable that calls showAddGuide() on the fragment when it runs.
 */
final class HomeFragmentRefreshTask implements Runnable {
    private final HomeFragment target;

    private HomeFragmentRefreshTask(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static Runnable of(HomeFragment homeFragment) {
        return new HomeFragmentRefreshTask(homeFragment);
    }

    @Override
    public void run() {
        this.target.showAddGuide();
    }
}
