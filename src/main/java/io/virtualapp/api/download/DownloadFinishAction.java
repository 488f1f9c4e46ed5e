package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the finish callback.
 */
final class DownloadFinishAction implements rx.functions.Action1 {
    private final DownloadInfo service;

    private DownloadFinishAction(DownloadInfo service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(DownloadInfo service) {
        return new DownloadFinishAction(service);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onFinishResult(service, (java.lang.Integer) o);
    }
}
