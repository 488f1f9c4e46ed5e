package io.virtualapp.ui.web;

import io.virtualapp.data.pojo.SpreadApp;

final class SpreadAppTask implements Runnable {
    private final DownloadCallback fragment;
    private final SpreadApp app;

    private SpreadAppTask(DownloadCallback fragment, SpreadApp app) {
        this.fragment = fragment;
        this.app = app;
    }

    public static Runnable create(DownloadCallback fragment, SpreadApp app) {
        return new SpreadAppTask(fragment, app);
    }

    @Override
    public void run() {
        fragment.installApp(app);
    }
}
