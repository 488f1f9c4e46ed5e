/*
 * Click listener for the scan-success dialog's cancel button; it forwards the tap to
 * CustomDialog.onCancelClick, which dismisses the dialog.
 */
package io.virtualapp.ui.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final CustomDialog dialog;

    private CancelClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CustomDialog dialog) {
        return new CancelClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        dialog.onCancelClick(view);
    }

}
