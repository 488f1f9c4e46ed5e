package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the paused handler.
 */
final class DownloadCountAction implements rx.functions.Action1 {
    private final DownloadInfo service;

    private DownloadCountAction(DownloadInfo service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(DownloadInfo service) {
        return new DownloadCountAction(service);
    }

    @Override
    public void call(Object o) {
        DownService.notifyStopped(service, (java.lang.Integer) o);
    }
}
