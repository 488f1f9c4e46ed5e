/*
 * Shows the virtual users known to VUserManager and lets the user rename or delete them. users is
 * the one list that both the adapter and the dialogs index into. Every change goes to VUserManager
 * first and is then followed by reload, which refills the list and notifies the adapter, so
 * positions match the screen. Renaming takes two steps: showRenameDialog records the position in
 * selected, and onInputDialogClick uses it later.
 */
package io.virtualapp.ui.users;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.EditText;

import com.base.EmptyModel;
import com.base.SimplePresenter;
import com.lody.virtual.os.VUserInfo;
import com.lody.virtual.os.VUserManager;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.base.VBaseActivity;
import io.virtualapp.ui.users.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the engine's virtual users. A tap offers rename and delete.
 */
public class UserListActivity extends VBaseActivity<SimplePresenter, EmptyModel> {

    private final List<VUserInfo> users = new ArrayList<>();
    private UserListAdapter adapter;
    /**
     * The user the rename dialog is for.
     */
    private int selected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return null;
    }

    @Override
    public void initViews() {
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_users);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserListAdapter(users);
        list.setAdapter(adapter);
        list.addOnChildAttachStateChangeListener(new UserItemClickListener(this, list));
        reload();
    }

    void reload() {
        // Cleared and refilled in place, so the list object handed to the adapter stays the same
        // one.
        users.clear();
        users.addAll(VUserManager.get().getUsers());
        adapter.notifyDataSetChanged();
    }

    VUserInfo getUser(int position) {
        return users.get(position);
    }

    void showRenameDialog(int position) {
        selected = position;
        EditText input = new EditText(this);
        input.setText(users.get(position).name);
        new AlertDialog.Builder(this)
                .setTitle(R.string.web_rename)
                .setView(input)
                .setPositiveButton(android.R.string.ok, UserRenameClickListener.create(this, input))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void onInputDialogClick(EditText input, DialogInterface dialog, int which) {
        String name = input.getText().toString();
        // An empty name is ignored: the dialog closes and nothing changes.
        if (!TextUtils.isEmpty(name)) {
            VUserManager.get().setUserName(users.get(selected).id, name);
            reload();
        }
    }

    void deleteUser(int position) {
        VUserManager.get().removeUser(users.get(position).id);
        // Reloads after removal so positions shift down; deleting position 1 of three users moves
        // the former position 2 to position 1.
        reload();
    }
}
