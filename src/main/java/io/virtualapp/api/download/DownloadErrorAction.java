/*
 * An Action1 adaptor for errors. Both the info and the DownloadError are chosen when create() is
 * called, so every received value reports the same error. Each value is cast to Integer before
 * DownServiceCallback.onError.
 */
package io.virtualapp.api.download;

/**
 * Forwards each Integer result to the error callback, with the info and error fixed at creation.
 */
final class DownloadErrorAction implements rx.functions.Action1 {
    private final DownloadInfo info;
    private final DownloadError error;

    private DownloadErrorAction(DownloadInfo info, DownloadError error) {
        this.info = info;
        this.error = error;
    }

    public static rx.functions.Action1 create(DownloadInfo info, DownloadError error) {
        return new DownloadErrorAction(info, error);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onError(info, error, (Integer) o);
    }
}
