/*
 * Puts NewsFragment.selectFirstPage behind a Runnable. initViews passes one to
 * TaskRunner.runSafely once the pager and tab adapters are set, which selectFirstPage needs.
 */
package io.virtualapp.ui.news;

final class SelectFirstPageTask implements Runnable {
    /**
     * Strong reference: the fragment stays reachable until this task is dropped.
     */
    private final NewsFragment fragment;

    private SelectFirstPageTask(NewsFragment target) {
        this.fragment = target;
    }

    public static Runnable create(NewsFragment target) {
        return new SelectFirstPageTask(target);
    }

    @Override
    public void run() {
        fragment.selectFirstPage();
    }
}
