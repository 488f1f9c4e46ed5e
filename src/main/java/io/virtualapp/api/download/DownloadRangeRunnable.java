package io.virtualapp.api.download;

/**
 * Captures one task's range notification (index, start, end) at creation, so it fires with those
 * values only when run.
 */
final class DownloadRangeRunnable implements Runnable {
    private final DownloadListener task;
    private final int index;
    private final long start;
    private final long end;

    private DownloadRangeRunnable(DownloadListener task, int index, long start, long end) {
        this.task = task;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    public static Runnable create(DownloadListener task, int index, long start, long end) {
        return new DownloadRangeRunnable(task, index, start, end);
    }

    @Override
    public void run() {
        DownloadTaskCallback.notifyRange(task, index, start, end);
    }
}
