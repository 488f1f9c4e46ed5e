package io.virtualapp.ui.news;

/**
 * Lambda generate
 */

final class ContentRefreshTask implements Runnable {
    /**
     * Strong reference: the fragment stays reachable for as long as this task is held.
     */
    private final NewsContentFragment fragment;

    private ContentRefreshTask(NewsContentFragment target) {
        this.fragment = target;
    }

    public static Runnable create(NewsContentFragment target) {
        return new ContentRefreshTask(target);
    }

    @Override
    public void run() {
        fragment.loadUrl();
    }
}
