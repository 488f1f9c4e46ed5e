/*
 * Shows a centered popup listing apps that can be added, and dims the activity while the popup is
 * open. A Builder collects the apps, and build passes them to the constructor. The constructor
 * wires the close icon, the add-all row and the list, and undims the activity on dismissal.
 * Clicking a row removes that app from the list and reports it to an OnAppPickedListener, and the
 * popup closes once the list is empty. The add-all row closes the popup and notifies an
 * OnAddAllListener.
 */
package io.virtualapp.ui.home;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.widgets.popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AddAppPopup extends BasePopupWindow {
    /**
     * Created only when the constructor gets a non-empty app list. Otherwise it stays null, and
     * the list then has no item click listener.
     */
    private AppListAdapter adapter;
    private OnAppPickedListener appPickedListener;
    private OnAddAllListener addAllListener;
    private ListView listView;

    private AddAppPopup(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    private AddAppPopup(Activity activity, Builder builder) {
        // The popup is seven eighths of the screen wide and wraps its content in height; for a
        // screen width of 1080 that is (1080 * 7) / 8 = 945. popupView is used right after this
        // call, so it must already be set when the superclass constructor returns.
        this(activity, (int) ((VApp.screenWidth * 7.0f) / 8.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listView = (ListView) popupView.findViewById(R.id.popup_list);
        View closeIcon = popupView.findViewById(R.id.close_icon);
        View addAllView = popupView.findViewById(R.id.add_all_view);
        closeIcon.setOnClickListener(CloseClickBridge.of(this));
        addAllView.setOnClickListener(AddAllClickListener.create(this));
        // The adapter gets the Builder's own list, not a copy, so each app picked in the popup
        // also shrinks that list.
        setupList(activity, builder.getApps());
        // The dismiss listener undims the activity however the window is closed, not only when
        // dismiss() is called.
        this.popupWindow.setOnDismissListener(PopupDismissListener.create(this));
    }

    final void onCloseClick(View view) {
        dismiss();
    }

    final void onAddAllClick(View view) {
        // Dismisses before notifying, so the dim is already cleared when the listener runs. With
        // no listener set, the click only closes the popup.
        dismiss();
        if (this.addAllListener != null) {
            this.addAllListener.onAddAll();
        }
    }

    final void onDismissed() {
        setWindowAlpha(this.activity, 1.0f);
    }

    @Override
    public View onCreatePopupView() {
        return inflateView(R.layout.popup_add_app_menu);
    }

    private void setupList(Activity activity, List<AppModel> list) {
        // A null or empty list leaves the ListView with no adapter and no click listener, so no
        // row can ever be picked.
        if (list != null && list.size() != 0) {
            if (this.adapter == null) {
                this.adapter = new AppListAdapter(activity, list);
            }
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(AppItemClickListener.create(this));
        }
    }

    /**
     * Without a picked listener, clicks do nothing. The app is removed before the callback, so the
     * listener gets the old position while the adapter already holds the shorter list.
     */
    final void onAppItemClick(AdapterView parent, View view, int position, long id) {
        if (this.appPickedListener != null) {
            AppModel appModel = this.adapter.getApps().get(position);
            this.adapter.removeApp(appModel);
            this.appPickedListener.onAppPicked(position, view, appModel);
            // When the last app has been taken, the popup closes on its own.
            if (this.adapter.getCount() == 0) {
                dismiss();
            }
        }
    }

    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(-500, 0, 300);
    }

    @Override
    protected View getPopupRootView() {
        return this.popupView;
    }

    @Override
    public View getAnimaView() {
        return this.popupView.findViewById(R.id.popup_anima);
    }

    @Override
    public void showPopupWindow(View view) {
        // Dims the activity before showing. Any exception while showing is caught and handed to
        // Logger.e instead of being thrown.
        try {
            setWindowAlpha(this.activity, 0.5f);
            // Centered, shifted up by an eighth of the screen height
            this.popupWindow.showAtLocation(view, Gravity.CENTER, 0, -((int) (VApp.screenHeight / 8.0f)));
            if (getShowAnimation() != null && getAnimaView() != null) {
                getAnimaView().startAnimation(getShowAnimation());
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "showPopupWindow");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(this.activity, 1.0f);
    }

    public void setOnAppPickedListener(OnAppPickedListener onAppPickedListener) {
        this.appPickedListener = onAppPickedListener;
    }

    public void setOnAddAllListener(OnAddAllListener onAddAllListener) {
        this.addAllListener = onAddAllListener;
    }

    /**
     * An alpha of exactly 1.0f clears FLAG_DIM_BEHIND, and any other value, such as 0.5f, sets it.
     * The changed attributes take effect only once they are passed back through setAttributes.
     */
    private void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        if (alpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(attributes);
    }

    public static class Builder {
        /**
         * Every addApps call appends to this one list, so two calls with two apps each leave four
         * entries, duplicates included.
         */
        private List<AppModel> apps = new ArrayList();
        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * A null list throws NullPointerException from ArrayList.addAll.
         */
        public Builder addApps(List<AppModel> list) {
            this.apps.addAll(list);
            return this;
        }

        public List<AppModel> getApps() {
            return this.apps;
        }

        /**
         * Each build creates a new popup around the same list, so popups built from one Builder
         * share that list and shrink it together.
         */
        public AddAppPopup build() {
            return new AddAppPopup(this.activity, this);
        }
    }

    public interface OnAddAllListener {
        void onAddAll();
    }

    public interface OnAppPickedListener {
        void onAppPicked(int position, View view, AppModel appModel);
    }

    /**
     * Backs the ListView with the list it was given and changes that list in place through
     * removeApp.
     */
    private class AppListAdapter extends BaseAdapter {
        private List<AppModel> apps;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getApp(position);
        }

        List<AppModel> getApps() {
            return this.apps;
        }

        AppListAdapter(Context context, @NonNull List<AppModel> list) {
            this.apps = list;
            this.inflater = LayoutInflater.from(context);
        }

        public void removeApp(AppModel appModel) {
            // Removal needs a non-null list that contains the app, matched by equals, and drops
            // only the first match. The views are refreshed even when nothing was removed.
            if (!(this.apps == null || !this.apps.contains(appModel) || this.apps == null)) {
                this.apps.remove(appModel);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.apps.size();
        }

        public AppModel getApp(int position) {
            return this.apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so an app's id shifts down by one when an earlier app is
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Recycles row views: a new row is inflated once, and its subviews are cached in a
            // ViewHolder stored as the tag. A reused row must come from this adapter, or the cast
            // of its tag fails.
            if (view == null) {
                viewHolder = new ViewHolder();
                // Inflated with attachToRoot false, because the ListView adds the row itself.
                view = this.inflater.inflate(R.layout.item_popup_add_app, viewGroup, false);
                viewHolder.iconView = (ImageView) view.findViewById(R.id.app_icon);
                viewHolder.nameView = (TextView) view.findViewById(R.id.app_name);
                viewHolder.descView = (TextView) view.findViewById(R.id.app_des);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.iconView.setImageDrawable(getApp(position).icon);
            viewHolder.nameView.setText(getApp(position).name);
            viewHolder.descView.setText(getApp(position).des);
            return view;
        }

        class ViewHolder {
            ImageView iconView;
            TextView descView;
            TextView nameView;

            ViewHolder() {
            }
        }
    }
}
