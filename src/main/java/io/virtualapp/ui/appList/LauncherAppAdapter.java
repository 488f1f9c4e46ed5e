/*
 * Renders launcher tiles for AppModel entries, all with one layout. Ad entries get a visible ad
 * badge and a thumbnail loaded by Glide. Other entries show their local icon.
 */
package io.virtualapp.ui.appList;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.zallerio.virtualapp.R;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.widgets.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class LauncherAppAdapter extends BaseItemAdapter<AppModel> {


    public LauncherAppAdapter(Context context) {
        // Starts with an empty list of initial capacity 6 until setData replaces it.
        super(context, new ArrayList<>(6));
    }

    /**
     * This method itself sends no change notification, so the caller has to refresh the view.
     */
    public void setData(List<AppModel> data) {
        this.items = data;
    }

    @Override
    public int getItemLayoutId(int position, AppModel appModel) {
        return R.layout.item_launcher_app;
    }

    @Override
    public void bindItemView(View itemView, AppModel model) {
        ImageView itemAppIcon = (ImageView) itemView.findViewById(R.id.item_app_icon);
        TextView itemAppName = (TextView) itemView.findViewById(R.id.item_app_name);
        View adIcon = itemView.findViewById(R.id.ad_icon);

        // The name is trimmed before display, so leading or trailing spaces never reach the label.
        itemAppName.setText(model.name.trim());

        if (model.isAd) {
            adIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(model.thumb).centerCrop().into(itemAppIcon);
        } else {
            // Both branches set the badge visibility, so a view that showed an ad earlier is put
            // back in the right state. INVISIBLE keeps the badge's space in the layout.
            adIcon.setVisibility(View.INVISIBLE);
            itemAppIcon.setImageDrawable(model.icon);
        }
    }
}
