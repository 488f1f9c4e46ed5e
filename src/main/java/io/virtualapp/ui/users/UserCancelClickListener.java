package io.virtualapp.ui.users;

import android.content.DialogInterface;


final class UserCancelClickListener implements DialogInterface.OnClickListener {

    private final UserListActivity$1 instance;

    private UserCancelClickListener(UserListActivity$1 instance) {
        this.instance = instance;
    }

    public static DialogInterface.OnClickListener create(UserListActivity$1 instance) {
        return new UserCancelClickListener(instance);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserListActivity$1.access$5000(this.instance, dialog, which);
    }
}
