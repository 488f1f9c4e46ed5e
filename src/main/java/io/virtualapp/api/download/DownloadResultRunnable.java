/*
 * Defers DownService.attachTaskListener until the Runnable runs, passing along the info, app and
 * result captured by create. The private constructor leaves create as the only factory, and
 * whichever thread runs it makes the call.
 */
package io.virtualapp.api.download;

import io.virtualapp.data.pojo.SpreadApp;

final class DownloadResultRunnable implements Runnable {
    private final DownloadInfo info;
    private final SpreadApp app;
    private final DownloadResult result;

    private DownloadResultRunnable(DownloadInfo info, SpreadApp app, DownloadResult result) {
        this.info = info;
        this.app = app;
        this.result = result;
    }

    public static Runnable create(DownloadInfo info, SpreadApp app, DownloadResult result) {
        return new DownloadResultRunnable(info, app, result);
    }

    @Override
    public void run() {
        DownService.attachTaskListener(info, app, result);
    }
}
