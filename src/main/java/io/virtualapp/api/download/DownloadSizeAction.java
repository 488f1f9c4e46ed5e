package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the cancelled handler. A non-Integer value
 * throws ClassCastException.
 */
final class DownloadSizeAction implements rx.functions.Action1 {
    private final DownloadInfo service;

    private DownloadSizeAction(DownloadInfo service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(DownloadInfo service) {
        return new DownloadSizeAction(service);
    }

    @Override
    public void call(Object o) {
        DownService.notifyCancelled(service, (java.lang.Integer) o);
    }
}
