/*
 * Runnable that UpdateVersionDialog.show hands to TaskRunner.runSafely; run calls showDialog,
 * which reaches Dialog.show directly rather than the override.
 */
package io.virtualapp.ui.dialog;

final class ShowDialogRunnable implements Runnable {

    private final UpdateVersionDialog dialog;

    private ShowDialogRunnable(UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(UpdateVersionDialog dialog) {
        return new ShowDialogRunnable(dialog);
    }

    @Override
    public void run() {
        dialog.showDialog();
    }

}
