/*
 * An Action1 adaptor for pauses: create() fixes the info, and call() casts each received value to
 * Integer and forwards both to DownServiceCallback.onPaused.
 */
package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the paused callback.
 */
final class DownloadPausedAction implements rx.functions.Action1 {
    private final DownloadInfo info;

    private DownloadPausedAction(DownloadInfo info) {
        this.info = info;
    }

    public static rx.functions.Action1 create(DownloadInfo info) {
        return new DownloadPausedAction(info);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onPaused(info, (Integer) o);
    }
}
