package io.virtualapp.api.download;

/**
 * Hands one DownService result to the listener of the calling screen.
 */
final class DownServiceCallback {

    static void onEndResult(DownloadInfo info, Integer integer) {
        info.listener.onCancelled();
    }

    static void onEntryResult(DownloadInfo info, DownloadError error, Integer integer) {
        info.listener.onError(error);
    }

    static void onFinishResult(DownloadInfo info, Integer integer) {
        info.listener.onComplete();
    }

    static void onIndexResult(DownloadInfo info, int state, Integer integer) {
        info.listener.onStatusChanged(state);
    }

    static void onProgressResult(DownloadInfo info, Integer integer) {
        info.listener.onPaused();
    }

    static void onRangeResult(DownloadInfo info, int progress, long downloadedLength, long totalLength, Integer integer) {
        info.listener.onProgress(progress, downloadedLength, totalLength);
    }
}
