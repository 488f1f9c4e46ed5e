/*
 * Holds the per-download state DownService keeps in downloadTasks: the task to pause or cancel,
 * its callback, the listener attached later and the last reported byte counts.
 */
package io.virtualapp.api.download;

public class DownloadInfo {
    public String url;
    public DownloadCallback callback;
    public DownloadTask task;
    public DownloadListener listener;
    public long totalSize;
    public long downloadedSize;
    // The event-bus subscription that attaches the listener; released when the task is removed.
    public rx.Subscription subscription;

    public DownloadInfo(String url, DownloadTask task, DownloadCallback callback) {
        this.url = url;
        this.task = task;
        this.callback = callback;
    }
}
