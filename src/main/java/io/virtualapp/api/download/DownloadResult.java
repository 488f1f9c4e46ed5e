package io.virtualapp.api.download;

/**
 * Pairs a file path with its task's listener. Both fields are public and can be reassigned.
 */
public class DownloadResult {
    public String path;
    public DownloadListener task;
    public DownloadResult(String path,DownloadListener task){
        this.path = path;
        this.task = task;
    }

}
