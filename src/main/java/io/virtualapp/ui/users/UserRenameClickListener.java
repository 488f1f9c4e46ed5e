/*
 * Dialog button listener that carries the EditText it was built with into
 * UserListActivity.onInputDialogClick, together with the dialog and the clicked button index, so
 * the activity can act on that field whichever button is pressed.
 */
package io.virtualapp.ui.users;

import android.content.DialogInterface;
import android.widget.EditText;


final class UserRenameClickListener implements DialogInterface.OnClickListener {

    private final UserListActivity activity;
    private final EditText input;

    private UserRenameClickListener(UserListActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    public static DialogInterface.OnClickListener create(UserListActivity activity, EditText input) {
        return new UserRenameClickListener(activity, input);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onInputDialogClick(this.input, dialog, which);
    }
}
