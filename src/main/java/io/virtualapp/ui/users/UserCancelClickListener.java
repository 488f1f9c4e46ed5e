package io.virtualapp.ui.users;

import android.content.DialogInterface;


final class UserCancelClickListener implements DialogInterface.OnClickListener {

    private final UserItemClickListener instance;

    private UserCancelClickListener(UserItemClickListener instance) {
        this.instance = instance;
    }

    public static DialogInterface.OnClickListener create(UserItemClickListener instance) {
        return new UserCancelClickListener(instance);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.instance.onCancelClick(dialog, which);
    }
}
