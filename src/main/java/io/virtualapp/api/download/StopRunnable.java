package io.virtualapp.api.download;

final class StopRunnable implements Runnable {
    private final DownloadListener listener;

    private StopRunnable(DownloadListener listener) {
        this.listener = listener;
    }

    public static Runnable create(DownloadListener listener) {
        return new StopRunnable(listener);
    }

    @Override
    public void run() {
        DownloadWorker.notifyStop(listener);
    }
}
