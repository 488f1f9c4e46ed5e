package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the paused handler.
 */
final class DownloadCountAction implements d.c.b_2 {
    private final DownloadInfo service;

    private DownloadCountAction(DownloadInfo service) {
        this.service = service;
    }

    public static d.c.b_2 create(DownloadInfo service) {
        return new DownloadCountAction(service);
    }

    @Override
    public void call(Object o) {
        DownService.invokePausedFromResult(service, (java.lang.Integer) o);
    }
}
