package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the finish callback.
 */
final class DownloadFinishAction implements d.c.b_2 {
    private final DownloadInfo service;

    private DownloadFinishAction(DownloadInfo service) {
        this.service = service;
    }

    public static d.c.b_2 create(DownloadInfo service) {
        return new DownloadFinishAction(service);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onFinishResult(service, (java.lang.Integer) o);
    }
}
