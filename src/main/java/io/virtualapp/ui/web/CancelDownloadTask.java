/*
 * Puts DownloadCallback.cancelDownload for one SpreadApp behind a Runnable. Both are fixed at
 * creation, so every later run targets that same app on that same callback.
 */
package io.virtualapp.ui.web;

import io.virtualapp.data.pojo.SpreadApp;

final class CancelDownloadTask implements Runnable {
    private final DownloadCallback callback;
    private final SpreadApp app;

    private CancelDownloadTask(DownloadCallback callback, SpreadApp app) {
        this.callback = callback;
        this.app = app;
    }

    public static Runnable create(DownloadCallback callback, SpreadApp app) {
        return new CancelDownloadTask(callback, app);
    }

    @Override
    public void run() {
        callback.cancelDownload(app);
    }
}
