/*
 * Single-method callback through which download code reports a DownloadError.
 */
package io.virtualapp.api.download;

public interface ErrorCallback {
    void onError(DownloadError error);
}
