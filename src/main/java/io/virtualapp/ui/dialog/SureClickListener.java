/*
 * Click listener for the scan-success dialog's confirm button. It keeps the JS bridge callback
 * given to CustomDialog.showScanSuccess and passes it, with the tapped view, to onSureClick, which
 * calls it when non-null and then dismisses.
 */
package io.virtualapp.ui.dialog;

import android.view.View;

final class SureClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    private final com.github.lzyzsd.jsbridge.CallBackFunction callback;

    private SureClickListener(CustomDialog dialog, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static View.OnClickListener create(CustomDialog dialog, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        return new SureClickListener(dialog, callback);
    }

    @Override
    public void onClick(View view) {
        dialog.onSureClick(callback, view);
    }

}
