/*
 * A static bridge from a download record to its listener: each method reads the listener from the
 * given info and calls the matching method. The Integer argument comes from the value an Action1
 * adaptor receives.
 */
package io.virtualapp.api.download;

/**
 * Hands one DownService result to the listener of the calling screen.
 */
final class DownServiceCallback {

    static void onCancelled(DownloadInfo info, Integer integer) {
        info.listener.onCancelled();
    }

    static void onError(DownloadInfo info, DownloadError error, Integer integer) {
        info.listener.onError(error);
    }

    static void onComplete(DownloadInfo info, Integer integer) {
        info.listener.onComplete();
    }

    static void onStatusChanged(DownloadInfo info, int state, Integer integer) {
        info.listener.onStatusChanged(state);
    }

    static void onPaused(DownloadInfo info, Integer integer) {
        info.listener.onPaused();
    }

    static void onProgress(DownloadInfo info, int progress, long downloadedLength, long totalLength, Integer integer) {
        info.listener.onProgress(progress, downloadedLength, totalLength);
    }
}
