/*
 * Shows a list of VUserInfo entries in a swipe-menu RecyclerView, each row an item_user layout
 * whose title is the user's name. The base adapter asks for a content view, then for a holder that
 * wraps it, and binding looks up the user at the row's position. The list is kept by reference, so
 * a caller that changes it must notify the adapter.
 */
package io.virtualapp.ui.users.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lody.virtual.os.VUserInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import io.zallerio.virtualapp.R;

import java.util.List;

public class UserListAdapter extends SwipeMenuAdapter {

    private final List<VUserInfo> users;

    public UserListAdapter(List<VUserInfo> users) {
        super();
        this.users = users;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
    }

    public UserListAdapter.UserViewHolder createViewHolder(View rootView, int viewType) {
        return new UserListAdapter.UserViewHolder(rootView);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View item, int viewType) {
        return this.createViewHolder(item, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because every holder comes from createViewHolder.
        this.bindUser((UserListAdapter.UserViewHolder) holder, pos);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public void bindUser(UserListAdapter.UserViewHolder holder, int pos) {
        VUserInfo user = this.users.get(pos);
        holder.title.setText(user.name);
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_title);
        }
    }
}
