/*
 * An RxJava Action1 adaptor that binds a download info at creation. Each call casts the received
 * value to Integer and passes both to DownServiceCallback.onCancelled.
 */
package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the cancelled callback.
 */
final class DownloadCancelledAction implements rx.functions.Action1 {
    private final DownloadInfo info;

    private DownloadCancelledAction(DownloadInfo info) {
        this.info = info;
    }

    public static rx.functions.Action1 create(DownloadInfo info) {
        return new DownloadCancelledAction(info);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onCancelled(info, (Integer) o);
    }
}
