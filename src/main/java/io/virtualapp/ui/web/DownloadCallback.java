package io.virtualapp.ui.web;

import android.app.ProgressDialog;

import io.virtualapp.api.download.DownloadHelper;
import io.virtualapp.api.download.DownloadListener;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.utils.FileSizeFormatter;

class DownloadCallback extends DownloadListener {

    final WebViewFragment instance;
    final SpreadApp app;
    ProgressDialog dialog;

    DownloadCallback(final WebViewFragment instance, SpreadApp app) {
        super();
        this.instance = instance;
        this.app = app;
        this.dialog = WebViewFragment.access$4500(instance, SpreadAppTask.create(this, app));
    }

    private void installApp(SpreadApp spreadApp) {
        DownloadHelper.cancelDownload(this.instance.getContext(), spreadApp);
    }

    @Override
    public void onDownloadStart(int id) {
        this.dialog.show();
    }

    @Override
    public void onDownloadProgress(int id, long downloadBytes, long total) {
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        int current = this.dialog.getProgress();
        this.dialog.incrementProgressBy(id - current);
        this.dialog.setProgressNumberFormat(FileSizeFormatter.formatFileSize(downloadBytes) + "/" + FileSizeFormatter.formatFileSize(total));
    }

    @Override
    public void onDownloadFinish() {
        this.dialog.dismiss();
    }

    // Accessor used by the cancel task to reach the private method
    static void access$4500(DownloadCallback callback, SpreadApp spreadApp) {
        callback.installApp(spreadApp);
    }
}
