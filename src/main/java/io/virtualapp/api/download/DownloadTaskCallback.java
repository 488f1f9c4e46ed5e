/*
 * Static forwarding helpers, each calling one DownloadListener method. The Runnable classes call
 * them when run, so delivery happens on the thread that runs those Runnables.
 */
package io.virtualapp.api.download;

/**
 * Forwards the worker's pause, cancel and progress reports to a listener.
 */
final class DownloadTaskCallback {

    static void notifyPause(DownloadListener listener) {
        listener.onPaused();
    }

    static void notifyCancel(DownloadListener listener) {
        listener.onCancelled();
    }

    static void notifyProgress(DownloadListener listener, int progress, long downloadedLength, long totalLength) {
        listener.onProgress(progress, downloadedLength, totalLength);
    }
}
