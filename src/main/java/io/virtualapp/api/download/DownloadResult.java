package io.virtualapp.api.download;

/**
 * Pairs a download URL with its task's listener. Both fields are public and can be reassigned.
 */
public class DownloadResult {
    public String url;
    public DownloadListener listener;
    public DownloadResult(String url,DownloadListener listener){
        this.url = url;
        this.listener = listener;
    }

}
