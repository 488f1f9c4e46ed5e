package io.virtualapp.api.download;

import io.virtualapp.data.pojo.SpreadApp;

/**
 * Waits until run to attach a listener for this result. The info, app and result are captured at
 * creation.
 */
final class DownloadResultRunnable implements Runnable {
    private final DownloadInfo service;
    private final SpreadApp app;
    private final DownloadResult result;

    private DownloadResultRunnable(DownloadInfo service, SpreadApp app, DownloadResult result) {
        this.service = service;
        this.app = app;
        this.result = result;
    }

    public static Runnable create(DownloadInfo service, SpreadApp app, DownloadResult result) {
        return new DownloadResultRunnable(service, app, result);
    }

    @Override
    public void run() {
        DownService.attachTaskListener(service, app, result);
    }
}
