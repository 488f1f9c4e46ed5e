/*
 * Shows one page of apps in a ListView. The selection source is read from the arguments bundle and
 * handed to AppListPresenter. showLoading hides the list behind a progress bar; showApps fills the
 * adapter and swaps them back. Tapping a row hands its AppModel to presenter.returnResult. Only
 * plain AppModel lists are displayed; showAppWarps ignores wrapped rows.
 */
package io.virtualapp.ui.appList;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import io.zallerio.virtualapp.R;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.AppModelWarp;
import io.virtualapp.ui.base.ThemedFragment;

import java.util.List;

public class ListAppFragment extends ThemedFragment<AppListPresenter, AppListRepository> implements ListAppContract.ListAppView {
    private ProgressBar progressBar;
    private ListView listView;
    private AppListAdapter adapter;

    /**
     * The selection source goes into the arguments bundle, so it is still there when the system
     * recreates the fragment with the same bundle.
     */
    public static ListAppFragment newInstance(int selectFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_select_from", selectFrom);
        ListAppFragment fragment = new ListAppFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Falls back to 0 when there are no arguments or the key is missing.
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
        // Each fragment gets its own presenter, built with the selection source from its
        // arguments, and its own repository built with its context.
        return new Pair<>(new AppListPresenter(getSelectFrom()), new AppListRepository(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_app;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedState) {
        listView = (ListView) rootView.findViewById(R.id.app_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.app_progress_bar);

        adapter = new AppListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onItemClick);
    }

    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, so position indexes the same models list
        // that getView draws from.
        AppModel model = (AppModel) parent.getAdapter().getItem(position);
        presenter.returnResult(model);
    }


    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void showApps(List<AppModel> appModels) {
        // The adapter gets the new list before the list view becomes visible again.
        adapter.setModels(appModels);
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAppWarps(List<AppModelWarp> warps) {

    }
}
