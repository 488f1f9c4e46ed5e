/*
 * Builds a drop-down menu popup whose list is backed by this adapter. Builder collects Menu rows
 * and build constructs the adapter, which creates a RecyclerView with a vertical linear layout,
 * attaches itself to it and wraps the list in a focusable PopupWindow. show and dismiss act on
 * that window, and row taps go to the listener set by setOnItemClickListener.
 */
package io.virtualapp.widgets.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.zallerio.virtualapp.R;
import io.virtualapp.data.entity.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu: a list of Menu rows (icon and name) in a popup under its anchor.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * The Builder's own list, stored as it is; the adapter is never notified of later changes to
     * it.
     */
    private final List<Menu> items;
    private final PopupWindow popupWindow;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    private RecyclerAdapter(Builder builder) {
        this.activity = builder.activity;
        this.items = builder.items;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(this);
        // 160dp in pixels: at density 3 the popup is 480px wide, and its height follows the rows.
        int width = (int) (160 * activity.getResources().getDisplayMetrics().density);
        // The last argument makes the window focusable, so it takes key input while shown.
        popupWindow = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // Placed just below the anchor, left edges aligned.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_popup_menu, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Menu menu = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.menu_icon)).setImageResource(menu.getIcon());
        ((TextView) holder.itemView.findViewById(R.id.menu_name)).setText(menu.getName());
        // Each bind sets a new listener holding this row's menu; getAdapterPosition is read at tap
        // time and is NO_POSITION (-1) while the list is being updated.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition(), v, menu);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, Object item);
    }

    /**
     * Collects rows for the adapter; addItems can be called several times and appends in order.
     */
    public static class Builder {
        private final Activity activity;
        private final List<Menu> items = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItems(List<Menu> menus) {
            // A null list throws NullPointerException.
            items.addAll(menus);
            return this;
        }

        public RecyclerAdapter build() {
            return new RecyclerAdapter(this);
        }
    }
}
