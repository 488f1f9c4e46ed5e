/*
 * An adapter with every DownloadListener method empty. Being abstract, it must be subclassed, for
 * example anonymously, to be used.
 */
package io.virtualapp.api.download;

/**
 * A {@link DownloadListener} whose methods do nothing; override the ones needed.
 */
public abstract class DownloadCallback implements DownloadListener {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(DownloadError error) {
    }

    @Override
    public void onProgress(int progress, long downloadedLength, long totalLength) {
    }

    @Override
    public void onStatusChanged(int state) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onCancelled() {
    }
}
