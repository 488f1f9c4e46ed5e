/*
 * Runnable that defers a cancel. create captures a SpreadDownloadListener and one SpreadApp, and
 * run calls target.cancelDownload with that app. Running it again calls cancelDownload again with
 * the same app, because nothing is cleared after the first run.
 */
package io.virtualapp.ui.home;

import io.virtualapp.data.pojo.SpreadApp;


/**
 * Captures one SpreadApp and passes it to its owner's cancelDownload when run.
 */
final class CancelDownloadTask implements Runnable {
    private final SpreadApp app;
    private final HomeFragment.SpreadDownloadListener target;

    private CancelDownloadTask(HomeFragment.SpreadDownloadListener callback, SpreadApp spreadApp) {
        this.target = callback;
        this.app = spreadApp;
    }

    public static Runnable of(HomeFragment.SpreadDownloadListener callback, SpreadApp spreadApp) {
        return new CancelDownloadTask(callback, spreadApp);
    }

    @Override
    public void run() {
        this.target.cancelDownload(this.app);
    }
}
