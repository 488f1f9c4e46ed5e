/*
 * Hosts two tabs, home and more, and switches between their fragments with show and hide inside
 * one container. initViews builds the fragment array in the same order as the tabs, wires the tab
 * listener, picks the first tab, sets up Umeng analytics and requests version info. Tab clicks
 * come back through TabSwitchListener to onTabSelected. The version request ends in either an
 * update dialog through VersionConsumer or a log entry through VersionErrorConsumer. View fields
 * are filled by the generated binder before initViews runs.
 */
package io.virtualapp.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.EmptyModel;
import com.base.SimplePresenter;
import com.base.util.SchedulerTransformers;
import com.lzy.widget.TabHost;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;
import io.virtualapp.ui.dialog.UpdateVersionDialog;
import io.virtualapp.ui.home.HomeFragment;
import io.virtualapp.ui.more.MoreFragment;

public class MainActivity extends BaseActivity<SimplePresenter, EmptyModel> {

    @BindView(R.id.th_home_tab)
    TabHost mTabHost;

    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public static void start(Context context) {
        // A null context is ignored; NEW_TASK lets a non-Activity context start this screen.
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void initViews() {
        // The array index must match the order of the addTab calls below, since the tab index is
        // used directly as an array index.
        Fragment[] fragments = new Fragment[2];
        fragments[0] = new HomeFragment();
        fragments[1] = new MoreFragment();

        mTabHost.addTab(VApp.formatString(R.string.home), R.drawable.page_home_selector);
        mTabHost.addTab(VApp.formatString(R.string.more), R.drawable.page_more_selector);
        TabHost.OnTabItemClickListener listener = TabSwitchListener.create(this, fragments);
        mTabHost.setOnTabItemClickListener(listener);

        int index = getIntent().getIntExtra("index", 0);
        AppConfig appConfig = VApp.getAppConfig();
        // Whenever an app config is present, its switch_display replaces the intent's index extra,
        // even when that extra was set.
        if (appConfig != null) {
            index = appConfig.switch_display;
        }
        // Only the index of an existing tab (1) is passed through. Every other value, including 0,
        // 2 or 3 from the config, selects tab 0.
        if (index > 0 && index < fragments.length) {
            mTabHost.setCheck(index);
        } else {
            mTabHost.setCheck(0);
        }
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        loadVersionInfo();
    }

    /**
     * Index 1 after 0 shows more and hides home. Reselecting 1 returns early. Reselecting 0 calls
     * switchFragment with no fragment to hide, so home is added or shown.
     */
    final void onTabSelected(Fragment[] fragments, View view, int index, int previous) {
        if (index == previous && index != 0) {
            return;
        }
        Fragment toHide = fragments[previous];
        if (index == previous) {
            toHide = null;
        }
        switchFragment(fragments[index], toHide);
    }

    private void loadVersionInfo() {
        ApiClient.getInstance().getApi().fetchUpgrade()
                .compose(SchedulerTransformers.ioTransformer())
                .subscribe(VersionConsumer.create(this), VersionErrorConsumer.getInstance());
    }

    void showVersionDialog(ResponseWrap res) {
        // ResponseWrap is used raw here, so items are cast to VersionInfo; a null item list shows
        // no dialog.
        VersionInfo versionInfo = (VersionInfo) res.getItems();
        if (versionInfo != null) {
            UpdateVersionDialog.showIfNeeded(this, versionInfo);
        }
    }

    static void logVersionError(Throwable e) {
        Logger.e(e, "getVersionInfo");
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return new Pair<>(new SimplePresenter(), new EmptyModel());
    }

    /**
     * A fragment is added on its first display and shown on later ones; hide applies only to a
     * visible fragment. commitAllowingStateLoss lets the switch commit after the activity state is
     * saved, at the cost that this change may not be restored.
     */
    private void switchFragment(Fragment toShow, Fragment toHide) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (toShow.isAdded()) {
            if (!toShow.isVisible()) {
                transaction.show(toShow);
            }
        } else {
            transaction.add(R.id.container, toShow);
        }
        if (toHide != null && toHide.isVisible()) {
            transaction.hide(toHide);
        }
        transaction.commitAllowingStateLoss();
    }
}
