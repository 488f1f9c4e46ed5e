/*
 * Builds an RxJava Action1 only through the static create factory, since the constructor is
 * private. The numeric arguments are copied into final fields, so every call reports the same
 * values however many results arrive. Only the DownloadInfo is shared by reference.
 */
package io.virtualapp.api.download;

/**
 * Forwards each Integer result to the progress callback, together with the progress and lengths
 * captured at creation.
 */
final class DownloadProgressAction implements rx.functions.Action1 {
    private final DownloadInfo info;
    private final int progress;
    private final long downloadedLength;
    private final long totalLength;

    private DownloadProgressAction(DownloadInfo info, int progress, long downloadedLength, long totalLength) {
        this.info = info;
        this.progress = progress;
        this.downloadedLength = downloadedLength;
        this.totalLength = totalLength;
    }

    public static rx.functions.Action1 create(DownloadInfo info, int progress, long downloadedLength, long totalLength) {
        return new DownloadProgressAction(info, progress, downloadedLength, totalLength);
    }

    @Override
    public void call(Object o) {
        // A value that is not an Integer throws ClassCastException at this cast.
        DownServiceCallback.onProgress(info, progress, downloadedLength, totalLength, (Integer) o);
    }
}
