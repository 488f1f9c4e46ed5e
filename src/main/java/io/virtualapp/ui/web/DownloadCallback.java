/*
 * Drives one SpreadApp download's progress dialog. The fragment creates that dialog at
 * construction, with a cancel task built from this callback and the app as the action of its
 * negative button.
 */
package io.virtualapp.ui.web;

import android.app.ProgressDialog;

import io.virtualapp.api.download.DownloadError;
import io.virtualapp.api.download.DownloadHelper;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.utils.FileSizeFormatter;

/**
 * Shows the download's progress in a dialog: shown when the download starts, closed when it ends.
 */
class DownloadCallback extends io.virtualapp.api.download.DownloadCallback {

    final WebViewFragment fragment;
    final SpreadApp app;
    ProgressDialog dialog;
    boolean shown;

    DownloadCallback(final WebViewFragment fragment, SpreadApp app) {
        super();
        this.fragment = fragment;
        this.app = app;
        this.dialog = WebViewFragment.createDownloadDialog(fragment, CancelDownloadTask.create(this, app));
    }

    // Runs from the dialog's negative button.
    void cancelDownload(SpreadApp spreadApp) {
        DownloadHelper.cancelDownload(this.fragment.getContext(), spreadApp);
    }

    @Override
    public void onStatusChanged(int state) {
        // Every status change shows the dialog again, even after it was sent to the background. It
        // also sets shown, so onProgress skips its own show.
        this.dialog.show();
        this.shown = true;
    }

    @Override
    public void onProgress(int progress, long downloadBytes, long total) {
        // Shown once; after "后台下载" dismisses it, the download goes on in the background.
        if (!this.shown) {
            this.dialog.show();
            this.shown = true;
        }
        // Adding the difference sets the bar to the new value: at 25 with progress 40 it adds 15,
        // reaching 40.
        int current = this.dialog.getProgress();
        this.dialog.incrementProgressBy(progress - current);
        // The number label shows the downloaded size over the total size.
        this.dialog.setProgressNumberFormat(FileSizeFormatter.formatFileSize(downloadBytes) + "/" + FileSizeFormatter.formatFileSize(total));
    }

    @Override
    public void onComplete() {
        // Completion, error and cancellation all just close the dialog.
        this.dialog.dismiss();
    }

    @Override
    public void onError(DownloadError entry) {
        this.dialog.dismiss();
    }

    @Override
    public void onCancelled() {
        this.dialog.dismiss();
    }
}
