/*
 * Runnable holding a ContainerActivity and a FragmentHolder; showPageOnMainThread gives it to
 * TaskRunner.runSafely, and run calls showPage with the stored page, which showPage tolerates
 * being null.
 */
package io.virtualapp.ui.base;

import io.virtualapp.holder.FragmentHolder;

final class ShowPageRunnable implements Runnable {

    private final ContainerActivity activity;
    private final FragmentHolder page;

    private ShowPageRunnable(ContainerActivity activity, FragmentHolder page) {
        this.activity = activity;
        this.page = page;
    }

    public static Runnable create(ContainerActivity activity, FragmentHolder page) {
        return new ShowPageRunnable(activity, page);
    }

    @Override
    public void run() {
        activity.showPage(page);
    }

}
