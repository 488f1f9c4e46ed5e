package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the end callback.
 */
final class DownloadEndAction implements rx.functions.Action1 {
    private final DownloadInfo service;

    private DownloadEndAction(DownloadInfo service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(DownloadInfo service) {
        return new DownloadEndAction(service);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onEndResult(service, (java.lang.Integer) o);
    }
}
