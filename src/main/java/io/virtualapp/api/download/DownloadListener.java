/*
 * Receives a download's completion, state, progress, pause and cancel events, plus errors through
 * ErrorCallback.
 */
package io.virtualapp.api.download;

public interface DownloadListener extends ErrorCallback {

    void onComplete();

    void onStatusChanged(int state);

    void onProgress(int progress, long downloadedLength, long totalLength);

    void onPaused();

    void onCancelled();

}
