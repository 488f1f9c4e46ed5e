/*
 * Defers a cancel notification: create() wraps the listener, and run() forwards it to
 * DownloadTaskCallback.notifyCancel on whichever thread runs it.
 */
package io.virtualapp.api.download;

/**
 * Binds one listener to a cancel notification that fires only when this Runnable is run.
 */
final class DownloadCancelRunnable implements Runnable {
    private final DownloadListener listener;

    private DownloadCancelRunnable(DownloadListener listener) {
        this.listener = listener;
    }

    public static Runnable create(DownloadListener listener) {
        return new DownloadCancelRunnable(listener);
    }

    @Override
    public void run() {
        DownloadTaskCallback.notifyCancel(listener);
    }
}
