package io.virtualapp.ui.home;


/**
 * Runnable that calls updateBottomLine() on the activity. It holds the activity until the task is
 * dropped.
 */
final class HomeActivityRefreshTask implements Runnable {
    private final HomeActivity activity;

    private HomeActivityRefreshTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static Runnable of(HomeActivity homeActivity) {
        return new HomeActivityRefreshTask(homeActivity);
    }

    @Override
    public void run() {
        this.activity.updateBottomLine();
    }
}
