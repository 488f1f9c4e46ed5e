/*
 * Shows a mixed list of app rows and description rows. The rows come from AppListPresenter as
 * AppModelWarp entries and are drawn by a two-type adapter. Loading starts in initViews;
 * showAppWarps replaces the adapter data and swaps the progress bar for the list. Tapping a type 1
 * row either returns a local app to the presenter or, for an advertised app not yet installed,
 * starts its download. In the download case it also posts a listener on the event bus that writes
 * progress into that row's status label. The label's tag, set when the row is bound, ties it to a
 * download URL.
 */
package io.virtualapp.ui.appList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BaseFragment;
import com.base.util.EventBus;
import com.bumptech.glide.Glide;

import io.zallerio.virtualapp.R;
import io.virtualapp.api.download.DownloadError;
import io.virtualapp.api.download.DownloadHelper;
import io.virtualapp.api.download.DownloadListener;
import io.virtualapp.api.download.DownloadResult;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.AppModelWarp;
import io.virtualapp.data.pojo.AdApp;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class ListAppFragmentNew extends BaseFragment<AppListPresenter, AppListRepository> implements ListAppContract.ListAppView {
    /**
     * Assigned both by ButterKnife and by the lookups in onViewCreated. The show methods check
     * both views for null before touching them.
     */
    @BindView(R.id.app_list)
    ListView mListView;
    @BindView(R.id.app_progress_bar)
    ProgressBar mProgressBar;
    /**
     * Created in onViewCreated. showAppWarps uses it without a null check, so it must not run
     * before the view is created.
     */
    private MultiTypeAdapter adapter;

    /**
     * Returns 0 when the arguments bundle or the key is missing.
     */
    private int getSelectFrom() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getInt("key_select_from", 0);
        }
        return 0;
    }

    @Override
    public Pair<AppListPresenter, AppListRepository> createPair() {
        // The presenter receives the selection source and the repository receives the fragment's
        // context.
        return new Pair<>(new AppListPresenter(getSelectFrom()), new AppListRepository(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_app;
    }

    @Override
    public void initViews() {
        // Loading starts as soon as the base class sets up the views. Results come back through
        // the view methods below.
        presenter.loadApps();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedState) {
        mListView = (ListView) rootView.findViewById(R.id.app_list);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.app_progress_bar);
        // Starts with an empty list and a type count of 2, matching createItem: type 0 becomes a
        // description row, anything else an app row.
        adapter = new MultiTypeAdapter(this, new ArrayList<AppModelWarp>(), 2);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this::onItemClick);
    }

    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter only holds AppModelWarp entries, the same objects showAppWarps stored.
        AppModelWarp warp = (AppModelWarp) parent.getAdapter().getItem(position);
        // Type 1 rows hold either a local app or an advertised app that still has to be downloaded
        if (warp.type == 1) {
            AppModel model = warp.appModel;
            AdApp adApp = warp.adApp;
            // A local app takes priority: when both appModel and adApp are set, the app is
            // returned and no download starts.
            if (model != null) {
                presenter.returnResult(model);
            } else if (adApp != null && !PackageUtils.isPackageInstalled(adApp._package)) {
                SpreadApp app = new SpreadApp();
                // The download's numeric id is the hashCode of the ad's id.
                app.id = adApp.id.hashCode();
                app.url = adApp.down_url;
                app.pkg = adApp._package;
                app.image = adApp.thumb;
                app.title = adApp.title;
                DownloadHelper.startDownload(getActivity(), app);
                // The listener below writes into the status label of the row view that was
                // clicked, while that view still shows this app (its tag is the row's URL).
                TextView statusText = (TextView) view.findViewById(R.id.item_app_open);
                // The listener travels on the event bus inside a DownloadResult keyed by the
                // download URL. Its callbacks only change the status label.
                EventBus.getInstance().post(new DownloadResult(app.url, new DownloadListener() {
                    private void setStatus(String status) {
                        // Once the label has been bound to another row, its tag holds a different
                        // URL or null, so updates for this download are dropped.
                        if (app.url.equals(statusText.getTag())) {
                            statusText.setText(status);
                        }
                    }

                    @Override
                    public void onStatusChanged(int state) {
                        // Any status change resets the label to 0%, whatever the state value is.
                        setStatus("下载(0%)");
                    }

                    @Override
                    public void onProgress(int progress, long downloadedSize, long totalSize) {
                        // Example: progress 42 sets the label to 下载(42%).
                        setStatus("下载(" + progress + "%)");
                    }

                    @Override
                    public void onPaused() {
                        setStatus("暂停");
                    }

                    @Override
                    public void onCancelled() {
                        setStatus("开始");
                    }

                    @Override
                    public void onComplete() {
                        setStatus("安装");
                    }

                    @Override
                    public void onError(DownloadError downloadEntry) {
                        setStatus("下载出错");
                    }
                }));
            }
        }
    }

    @Override
    public void showLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showApps(List<AppModel> appModels) {
        // A plain app list is not displayed here; only the loading views are switched.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showAppWarps(List<AppModelWarp> warps) {
        // setData replaces the rows, and the notify that follows makes the ListView redraw them.
        adapter.setData(warps);
        adapter.notifyDataSetChanged();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two-type adapter: each row's type field picks its item class through getItemType and
     * createItem.
     */
    static class MultiTypeAdapter extends CommonAdapter<AppModelWarp> {
        /**
         * Passed to app rows so that Glide loads are tied to this fragment's lifecycle.
         */
        private Fragment fragment;

        public MultiTypeAdapter(Fragment fragment, @Nullable List<AppModelWarp> data, int typeCount) {
            super(data, typeCount);
            this.fragment = fragment;
        }

        @Override
        public Object getItemType(AppModelWarp appModelWarp) {
            return getType(appModelWarp);
        }

        public Object getType(AppModelWarp appModelWarp) {
            // Returns the boxed int type, which createItem casts back to int.
            return appModelWarp.type;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // Type 0 gives a description row. Every other value, not only 1, gives an app row.
            return (int) type == 0 ? new DesItem() : new AppItem(this.fragment);
        }
    }

    /**
     * Row for a local app or an ad. It keeps the fragment for Glide and a ViewHolder created in
     * bindViews.
     */
    static class AppItem implements AdapterItem<AppModelWarp> {
        private final int layoutId = R.layout.item_app_new;
        private ViewHolder holder;
        private Fragment fragment;

        public AppItem(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_app_new;
        }

        @Override
        public void bindViews(View view) {
            // handleData writes into this holder, so bindViews has to run first for the view.
            holder = new ViewHolder(view);
        }

        @Override
        public void setViews() {
        }

        @Override
        public void handleData(AppModelWarp appModelWarp, int position) {
            bindData(appModelWarp, position);
        }

        public void bindData(AppModelWarp appModelWarp, int position) {
            AppModel model = appModelWarp.appModel;
            AdApp adApp = appModelWarp.adApp;
            // The status label is tagged with the ad's URL, so a download listener writes only
            // into a row that still shows its app.
            holder.itemAppOpen.setTag(adApp != null ? adApp.down_url : null);
            // When both adApp and model are set, the row displays the ad. When neither is set, the
            // views keep their previous content, apart from the tag cleared above.
            if (adApp != null) {
                Glide.with(fragment)
                        .load(adApp.thumb)
                        .centerCrop()
                        .into(holder.itemAppIcon);
                holder.itemAppName.setText(adApp.title);
                holder.itemAppOpen.setText("下载");
            } else if (model != null) {
                holder.itemAppIcon.setImageDrawable(model.icon);
                holder.itemAppName.setText(model.name);
                holder.itemAppOpen.setText("添加");
            }
        }

        /**
         * Its fields are filled by AppItemViewHolderUnbinder when ButterKnife.bind runs.
         */
        static class ViewHolder {
            @BindView(R.id.item_app_icon)
            ImageView itemAppIcon;
            @BindView(R.id.item_app_name)
            TextView itemAppName;
            @BindView(R.id.item_app_open)
            TextView itemAppOpen;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Row that shows the des text of a type 0 entry in a single TextView.
     */
    static class DesItem implements AdapterItem<AppModelWarp> {
        private TextView desView;

        @Override
        public int getLayoutResId() {
            return R.layout.item_app_des_new;
        }

        @Override
        public void bindViews(View view) {
            desView = (TextView) view.findViewById(R.id.item_app_des);
        }

        @Override
        public void setViews() {

        }

        @Override
        public void handleData(AppModelWarp appModelWarp, int position) {
            bindData(appModelWarp, position);
        }

        public void bindData(AppModelWarp appModelWarp, int position) {
            desView.setText(appModelWarp.des);
        }
    }


}
