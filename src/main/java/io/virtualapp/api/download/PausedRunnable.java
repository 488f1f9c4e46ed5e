/*
 * Runnable that holds one DownloadListener and passes it to DownloadWorker.notifyPaused when run,
 * so the notification waits until run is called.
 */
package io.virtualapp.api.download;

final class PausedRunnable implements Runnable {
    private final DownloadListener listener;

    private PausedRunnable(DownloadListener listener) {
        this.listener = listener;
    }

    public static Runnable create(DownloadListener listener) {
        return new PausedRunnable(listener);
    }

    @Override
    public void run() {
        DownloadWorker.notifyPaused(listener);
    }
}
