/*
 * Carries the row position fixed when the dialog was built into the dialog's item click, and hands
 * it to UserItemClickListener.onItemDialogClick along with the dialog and the picked item index.
 */
package io.virtualapp.ui.users;

import android.content.DialogInterface;


final class UserMenuClickListener implements DialogInterface.OnClickListener {

    private final UserItemClickListener listener;
    private final int position;

    private UserMenuClickListener(UserItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(UserItemClickListener listener, int position) {
        return new UserMenuClickListener(listener, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.onItemDialogClick(this.position, dialog, which);
    }
}
