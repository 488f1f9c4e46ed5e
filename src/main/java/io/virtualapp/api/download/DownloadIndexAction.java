package io.virtualapp.api.download;

/**
 * Forwards each Integer result to the index callback, together with the index captured at
 * creation.
 */
final class DownloadIndexAction implements d.c.b_2 {
    private final DownloadInfo service;
    private final int index;

    private DownloadIndexAction(DownloadInfo service, int index) {
        this.service = service;
        this.index = index;
    }

    public static d.c.b_2 create(DownloadInfo service, int index) {
        return new DownloadIndexAction(service, index);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onIndexResult(service, index, (java.lang.Integer) o);
    }
}
