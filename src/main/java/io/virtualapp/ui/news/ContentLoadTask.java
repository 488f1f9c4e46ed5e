/*
 * Puts NewsContentFragment.loadUrl behind a Runnable. initViews hands one to TaskRunner.runSafely
 * after it registers the bridge handlers, so those handlers already exist when loading begins.
 */
package io.virtualapp.ui.news;

final class ContentLoadTask implements Runnable {
    /**
     * Strong reference: the fragment stays reachable for as long as this task is held.
     */
    private final NewsContentFragment fragment;

    private ContentLoadTask(NewsContentFragment target) {
        this.fragment = target;
    }

    public static Runnable create(NewsContentFragment target) {
        return new ContentLoadTask(target);
    }

    @Override
    public void run() {
        fragment.loadUrl();
    }
}
