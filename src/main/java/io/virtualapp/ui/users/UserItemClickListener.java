/*
 * Sets itself as the click listener on every row the RecyclerView attaches and clears it on
 * detach, so only attached rows carry it. A click looks up the row's adapter position and titles a
 * dialog with that user's name. The chosen item index and the captured position come back through
 * UserMenuClickListener to onItemDialogClick, which asks the activity to rename or delete.
 */
package io.virtualapp.ui.users;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.zallerio.virtualapp.R;

/**
 * Makes each user row clickable; a click offers rename and delete for that user, or cancel.
 */
final class UserItemClickListener implements RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {

    private final UserListActivity activity;
    private final RecyclerView list;

    UserItemClickListener(UserListActivity activity, RecyclerView list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        // The position is captured now, so the dialog acts on the row that was clicked even if the
        // list changes before the user picks an item.
        int position = list.getChildAdapterPosition(view);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getUser(position).name)
                .setItems(new String[]{activity.getString(R.string.web_rename), activity.getString(R.string.web_delete)},
                        UserMenuClickListener.create(this, position))
                .setNegativeButton(android.R.string.cancel, UserCancelClickListener.create(this))
                .show();
    }

    /**
     * Item 0 renames the user, item 1 deletes it.
     */
    void onItemDialogClick(int position, DialogInterface dialog, int which) {
        if (which == 0) {
            activity.showRenameDialog(position);
        } else {
            // Any index other than 0 deletes.
            activity.deleteUser(position);
        }
    }

    void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
