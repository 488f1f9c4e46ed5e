package io.virtualapp.api.download;

/**
 * Binds one task to a pause notification that fires only when this Runnable is run.
 */
final class DownloadPauseRunnable implements Runnable {
    private final DownloadListener task;

    private DownloadPauseRunnable(DownloadListener task) {
        this.task = task;
    }

    public static Runnable create(DownloadListener task) {
        return new DownloadPauseRunnable(task);
    }

    @Override
    public void run() {
        DownloadTaskCallback.notifyPause(task);
    }
}
