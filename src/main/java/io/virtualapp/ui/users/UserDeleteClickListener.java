package io.virtualapp.ui.users;

import android.content.DialogInterface;


final class UserDeleteClickListener implements DialogInterface.OnClickListener {

    private final UserListActivity$1 instance;
    private final int position;

    private UserDeleteClickListener(UserListActivity$1 instance, int position) {
        this.instance = instance;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(UserListActivity$1 instance, int position) {
        return new UserDeleteClickListener(instance, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.instance.onItemDialogClick(this.position, dialog, which);
    }
}
