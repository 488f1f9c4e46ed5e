/*
 * Shows a popup window holding a four-column grid of apps, each cell an icon above a name. Tapping
 * an icon acts on that entry, then closes the popup. An entry without a package name opens the app
 * picker screen for a result. Any other entry asks HomeActivity's presenter to launch the app.
 */
package io.virtualapp.ui.appList;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zallerio.virtualapp.R;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.home.HomeActivity;

import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

public class ListPop extends PopupWindow {
    private Bitmap backupBitmap;
    private Bitmap bitmap;

    /**
     * A grid of the given apps. The adapter gets the activity and this popup, which its clicks use.
     */
    public ListPop(Activity activity, List<AppModel> apps) {
        super(activity);
        MoreAppAdapter adapter = new MoreAppAdapter();
        // Clicks on entries with a package name cast this activity to HomeActivity, so the popup
        // has to be opened from one.
        adapter.activity = activity;
        // The adapter keeps this popup so each icon click can dismiss it.
        adapter.popup = this;
        adapter.setData(apps);
        RecyclerView recyclerView = new RecyclerView(activity);
        // A span of 4 means, for example, 9 apps fill rows of 4, 4 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        // Full screen width, with the height only as tall as the grid needs.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the popup react to outside touches on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Focusable, so the popup takes key events such as back.
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        recycleBitmaps();
    }

    private void recycleBitmaps() {
        if (backupBitmap != null) {
            backupBitmap.recycle();
            backupBitmap = null;
            System.gc();
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
    }

    /**
     * Grid adapter with one item type: each cell binds one AppModel and handles clicks on its
     * icon.
     */
    public static class MoreAppAdapter extends CommonRcvAdapter<AppModel> {

        /**
         * Both fields are set by ListPop right after construction and must be set before any cell
         * is clicked.
         */
        Activity activity;
        ListPop popup;

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // Each created cell gets its own anonymous item, with its own holder.
            return new AdapterItem<AppModel>() {

                private MoreAppAdapter.ViewHolder holder;

                @Override
                public int getLayoutResId() {
                    return R.layout.item_more_app;
                }

                @Override
                public void bindViews(View root) {
                    holder = new MoreAppAdapter.ViewHolder(root);
                }

                @Override
                public void setViews() {

                }

                @Override
                public void handleData(AppModel appModel, int position) {
                    bindData(appModel, position);
                }

                public void bindData(AppModel appModel, int position) {
                    holder.itemAppName.setText(appModel.name);
                    holder.itemAppIcon.setImageDrawable(appModel.icon);
                    // The listener is set again on every bind, so a reused cell acts on the entry
                    // it currently shows.
                    holder.itemAppIcon.setOnClickListener(v -> onIconClick(appModel, v));
                }

                private void onIconClick(AppModel appModel, View view) {
                    // An entry without a package name opens the app picker instead of launching an app
                    if (TextUtils.isEmpty(appModel.packageName)) {
                        // Opens a ListAppFragmentNew inside ContainerActivity with request code 5,
                        // which the activity's result handling has to match.
                        ContainerActivity.startForResult(activity, view, "克隆应用", new ListAppFragmentNew(), 5);
                    } else {
                        ((HomeActivity) activity).presenter.launchLoadingActivity(appModel, 0);
                    }

                    // The popup closes after either action.
                    popup.dismiss();
                }
            };
        }

        protected MoreAppAdapter() {
            // Starts with no data. ListPop supplies the list through setData.
            super(null);
        }

        /**
         * Its fields are filled by MoreAppViewHolderUnbinder when ButterKnife.bind runs.
         */
        static class ViewHolder {
            @BindView(R.id.item_app_icon)
            ImageView itemAppIcon;
            @BindView(R.id.item_app_name)
            TextView itemAppName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
