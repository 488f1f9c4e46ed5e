/*
 * An Action1 adaptor for state changes. The info and the state are fixed at creation, so the
 * received value only supplies the Integer passed to DownServiceCallback.onStatusChanged.
 */
package io.virtualapp.api.download;

/**
 * Forwards each Integer result to the state callback, together with the state captured at
 * creation.
 */
final class DownloadStatusAction implements rx.functions.Action1 {
    private final DownloadInfo info;
    private final int state;

    private DownloadStatusAction(DownloadInfo info, int state) {
        this.info = info;
        this.state = state;
    }

    public static rx.functions.Action1 create(DownloadInfo info, int state) {
        return new DownloadStatusAction(info, state);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onStatusChanged(info, state, (Integer) o);
    }
}
