package io.virtualapp.api.download;

/**
 * Forwards the worker's pause, stop and progress reports to a listener.
 */
final class DownloadTaskCallback {

    static void notifyPause(DownloadListener listener) {
        listener.onPaused();
    }

    static void notifyStop(DownloadListener listener) {
        listener.onCancelled();
    }

    static void notifyRange(DownloadListener listener, int progress, long downloadedLength, long totalLength) {
        listener.onProgress(progress, downloadedLength, totalLength);
    }
}
