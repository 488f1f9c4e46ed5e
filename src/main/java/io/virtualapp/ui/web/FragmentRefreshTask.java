package io.virtualapp.ui.web;

final class FragmentRefreshTask implements Runnable {
    private final WebViewFragment fragment;

    private FragmentRefreshTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(WebViewFragment fragment) {
        return new FragmentRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.loadPageUrl();
    }
}
