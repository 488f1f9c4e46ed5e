/*
 * Runnable that UpdateVersionDialog.dismiss hands to TaskRunner.runSafely; run calls
 * dismissDialog, which reaches Dialog.dismiss directly rather than the override.
 */
package io.virtualapp.ui.dialog;

final class DismissDialogRunnable implements Runnable {

    private final UpdateVersionDialog dialog;

    private DismissDialogRunnable(UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(UpdateVersionDialog dialog) {
        return new DismissDialogRunnable(dialog);
    }

    @Override
    public void run() {
        dialog.dismissDialog();
    }

}
