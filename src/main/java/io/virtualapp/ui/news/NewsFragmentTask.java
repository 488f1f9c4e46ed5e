package io.virtualapp.ui.news;

/**
 * Lambda generate
 */

final class NewsFragmentTask implements Runnable {
    /**
     * Strong reference: the fragment stays reachable until this task is dropped.
     */
    private final NewsFragment fragment;

    private NewsFragmentTask(NewsFragment target) {
        this.fragment = target;
    }

    public static Runnable create(NewsFragment target) {
        return new NewsFragmentTask(target);
    }

    @Override
    public void run() {
        fragment.selectFirstPage();
    }
}
