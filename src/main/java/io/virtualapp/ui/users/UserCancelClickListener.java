/*
 * Dialog button listener that forwards the dialog and the clicked button index to the wrapped
 * UserItemClickListener's onCancelClick. The create factory hides the constructor behind the plain
 * OnClickListener type.
 */
package io.virtualapp.ui.users;

import android.content.DialogInterface;


final class UserCancelClickListener implements DialogInterface.OnClickListener {

    private final UserItemClickListener listener;

    private UserCancelClickListener(UserItemClickListener listener) {
        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(UserItemClickListener listener) {
        return new UserCancelClickListener(listener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.onCancelClick(dialog, which);
    }
}
