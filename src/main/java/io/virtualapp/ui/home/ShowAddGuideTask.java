/*
 * Puts HomeFragment.showAddGuide behind a Runnable. The factory builds one per fragment, and that
 * fragment stays reachable for as long as the task is held.
 */
package io.virtualapp.ui.home;


/**
 * Runnable that calls showAddGuide() on the fragment when it runs.
 */
final class ShowAddGuideTask implements Runnable {
    private final HomeFragment target;

    private ShowAddGuideTask(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static Runnable of(HomeFragment homeFragment) {
        return new ShowAddGuideTask(homeFragment);
    }

    @Override
    public void run() {
        this.target.showAddGuide();
    }
}
