package io.virtualapp.api.download;

/**
 * Forwards each Integer result to the entry callback, with the info and entry fixed at creation.
 */
final class DownloadEntryAction implements rx.functions.Action1 {
    private final DownloadInfo service;
    private final DownloadError entry;

    private DownloadEntryAction(DownloadInfo service, DownloadError entry) {
        this.service = service;
        this.entry = entry;
    }

    public static rx.functions.Action1 create(DownloadInfo service, DownloadError entry) {
        return new DownloadEntryAction(service, entry);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onEntryResult(service, entry, (java.lang.Integer) o);
    }
}
