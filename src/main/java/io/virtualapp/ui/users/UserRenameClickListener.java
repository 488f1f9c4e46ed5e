package io.virtualapp.ui.users;

import android.content.DialogInterface;
import android.widget.EditText;


final class UserRenameClickListener implements DialogInterface.OnClickListener {

    private final UserListActivity instance;
    private final EditText input;

    private UserRenameClickListener(UserListActivity instance, EditText input) {
        this.instance = instance;
        this.input = input;
    }

    public static DialogInterface.OnClickListener create(UserListActivity instance, EditText input) {
        return new UserRenameClickListener(instance, input);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.instance.onInputDialogClick(this.input, dialog, which);
    }
}
