/*
 * Wraps one fragment so its loadPageUrl call can be posted or scheduled as a Runnable; every run
 * goes through that same fragment.
 */
package io.virtualapp.ui.web;

final class LoadPageTask implements Runnable {
    private final WebViewFragment fragment;

    private LoadPageTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(WebViewFragment fragment) {
        return new LoadPageTask(fragment);
    }

    @Override
    public void run() {
        fragment.loadPageUrl();
    }
}
