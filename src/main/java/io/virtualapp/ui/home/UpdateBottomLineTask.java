/*
 * Lets code that takes a Runnable trigger HomeActivity.updateBottomLine later. The factory is the
 * only way to build one, and each run repeats the call on the same activity.
 */
package io.virtualapp.ui.home;


/**
 * Runnable that calls updateBottomLine() on the activity. It holds the activity until the task is
 * dropped.
 */
final class UpdateBottomLineTask implements Runnable {
    private final HomeActivity activity;

    private UpdateBottomLineTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public static Runnable of(HomeActivity homeActivity) {
        return new UpdateBottomLineTask(homeActivity);
    }

    @Override
    public void run() {
        this.activity.updateBottomLine();
    }
}
