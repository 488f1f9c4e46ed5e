package io.virtualapp.api.download;

/**
 * Binds one task to a stop notification that fires only when this Runnable is run.
 */
final class DownloadStopRunnable implements Runnable {
    private final DownloadListener task;

    private DownloadStopRunnable(DownloadListener task) {
        this.task = task;
    }

    public static Runnable create(DownloadListener task) {
        return new DownloadStopRunnable(task);
    }

    @Override
    public void run() {
        DownloadTaskCallback.notifyStop(task);
    }
}
