package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the progress callback.
 */
final class DownloadProgressAction implements rx.functions.Action1 {
    private final DownloadInfo service;

    private DownloadProgressAction(DownloadInfo service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(DownloadInfo service) {
        return new DownloadProgressAction(service);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onProgressResult(service, (java.lang.Integer) o);
    }
}
