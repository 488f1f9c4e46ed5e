package io.virtualapp.api.download;

/**
 * Binds one listener to a pause notification that fires only when this Runnable is run.
 */
final class DownloadPauseRunnable implements Runnable {
    private final DownloadListener listener;

    private DownloadPauseRunnable(DownloadListener listener) {
        this.listener = listener;
    }

    public static Runnable create(DownloadListener listener) {
        return new DownloadPauseRunnable(listener);
    }

    @Override
    public void run() {
        DownloadTaskCallback.notifyPause(listener);
    }
}
