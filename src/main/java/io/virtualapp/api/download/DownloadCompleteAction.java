/*
 * An Action1 adaptor for completion: the info is fixed at creation, and each received value is
 * cast to Integer and handed with it to DownServiceCallback.onComplete.
 */
package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the complete callback.
 */
final class DownloadCompleteAction implements rx.functions.Action1 {
    private final DownloadInfo info;

    private DownloadCompleteAction(DownloadInfo info) {
        this.info = info;
    }

    public static rx.functions.Action1 create(DownloadInfo info) {
        return new DownloadCompleteAction(info);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onComplete(info, (Integer) o);
    }
}
