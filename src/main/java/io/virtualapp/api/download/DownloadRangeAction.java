package io.virtualapp.api.download;

/**
 * Forwards each Integer result to the range callback, together with the index, start and end
 * captured at creation.
 */
final class DownloadRangeAction implements rx.functions.Action1 {
    private final DownloadInfo service;
    private final int index;
    private final long start;
    private final long end;

    private DownloadRangeAction(DownloadInfo service, int index, long start, long end) {
        this.service = service;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    public static rx.functions.Action1 create(DownloadInfo service, int index, long start, long end) {
        return new DownloadRangeAction(service, index, start, end);
    }

    @Override
    public void call(Object o) {
        DownServiceCallback.onRangeResult(service, index, start, end, (java.lang.Integer) o);
    }
}
