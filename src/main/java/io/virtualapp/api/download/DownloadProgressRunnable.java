/*
 * A Runnable that replays one progress report. create() copies the listener and the three numbers
 * into final fields, and run() passes them to DownloadTaskCallback.notifyProgress, so running it
 * later or more than once always reports the same snapshot.
 */
package io.virtualapp.api.download;

/**
 * Captures one listener's progress notification (progress, downloadedLength, totalLength) at
 * creation, so it fires with those values only when run.
 */
final class DownloadProgressRunnable implements Runnable {
    private final DownloadListener listener;
    private final int progress;
    private final long downloadedLength;
    private final long totalLength;

    private DownloadProgressRunnable(DownloadListener listener, int progress, long downloadedLength, long totalLength) {
        this.listener = listener;
        this.progress = progress;
        this.downloadedLength = downloadedLength;
        this.totalLength = totalLength;
    }

    /**
     * The values are primitives, so later changes to the task's lengths cannot alter this report.
     */
    public static Runnable create(DownloadListener listener, int progress, long downloadedLength, long totalLength) {
        return new DownloadProgressRunnable(listener, progress, downloadedLength, totalLength);
    }

    @Override
    public void run() {
        DownloadTaskCallback.notifyProgress(listener, progress, downloadedLength, totalLength);
    }
}
