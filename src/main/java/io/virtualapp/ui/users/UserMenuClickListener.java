package io.virtualapp.ui.users;

import android.content.DialogInterface;


final class UserDeleteClickListener implements DialogInterface.OnClickListener {

    private final UserItemClickListener instance;
    private final int position;

    private UserDeleteClickListener(UserItemClickListener instance, int position) {
        this.instance = instance;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(UserItemClickListener instance, int position) {
        return new UserDeleteClickListener(instance, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.instance.onItemDialogClick(this.position, dialog, which);
    }
}
