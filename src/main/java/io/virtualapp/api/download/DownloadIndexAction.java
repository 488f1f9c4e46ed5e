package io.virtualapp.api.download;

/**
 * Forwards each Integer result to the index callback, together with the index captured at
 * creation.
 */
final class DownloadIndexAction implements rx.functions.Action1 {
    private final DownloadInfo service;
    private final int index;

    private DownloadIndexAction(DownloadInfo service, int index) {
        this.service = service;
        this.index = index;
    }

    public static rx.functions.Action1 create(DownloadInfo service, int index) {
        return new DownloadIndexAction(service, index);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onIndexResult(service, index, (java.lang.Integer) o);
    }
}
