package io.virtualapp.api.download;

public class DownloadInfo {
    public String url;
    public DownloadCallback callback;
    public DownloadTask task;
    public DownloadListener listener;
    public long totalSize;
    public long downloadedSize;

    public DownloadInfo(String url, DownloadTask task, DownloadCallback callback) {
        this.url = url;
        this.task = task;
        this.callback = callback;
    }
}
