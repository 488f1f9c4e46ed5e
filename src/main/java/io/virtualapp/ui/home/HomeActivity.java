/*
 * Runs the home screen of a launcher for cloned virtual apps: a pager of app icons with an ad
 * slot, a banner, a menu popup and add-app guides. HomePresenter loads data and calls back into
 * the view methods (showApps, showAppInstalled, showNativeAd, showSpreadApps, showBanners,
 * showAppConfig), while pager gestures, clicks and install broadcasts go back to the presenter.
 * Dragging an icon swaps the menu button for a delete bar, and dropping it on a zone uninstalls it
 * or creates a home-screen shortcut. Screen-on events open the pattern lock screen, and its result
 * clears the pending state. A result from the app picker saves the app, records its package in
 * preferences and optimizes it behind a progress dialog.
 */
package io.virtualapp.ui.home;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.jalvelio.juhe_sdk.model.natives.NativeAdModel;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.google.gson.Gson;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.abs.util.UiHelper;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.Menu;
import io.virtualapp.data.entity.ShareInfo;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.Banner;
import io.virtualapp.effects.ExplosionField;
import io.virtualapp.share.ShareManager;
import io.virtualapp.ui.LoadingActivity;
import io.virtualapp.ui.appList.LauncherAppAdapter;
import io.virtualapp.ui.appList.ListPop;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.base.VBaseActivity;
import io.virtualapp.ui.patternlock.LockActivity;
import io.virtualapp.ui.patternlock.helper.PatternDefaults;
import io.virtualapp.ui.patternlock.helper.PatternLockHelper;
import io.virtualapp.ui.patternlock.helper.SharedPrefsHelper;
import io.virtualapp.ui.setting.SettingFragment;
import io.virtualapp.ui.web.WebViewFragmentBuilder;
import io.virtualapp.utils.ForegroundUtils;
import io.virtualapp.utils.ScreenStateMonitor;
import io.virtualapp.utils.ToastUtils;
import io.virtualapp.utils.IconUtils;
import io.virtualapp.widgets.PagerView;
import io.virtualapp.widgets.popup.RecyclerAdapter;

import com.base.util.CollectionUtils;
import com.base.util.JsonUtils;
import com.base.util.ShortcutUtils;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;
import rx.Observable;

/**
 * View half of the home screen; createPair supplies the presenter and repository that the base
 * class wires to it.
 */
public class HomeActivity extends VBaseActivity<HomePresenter, HomeAppRepository> implements
        ShareManager.ShareEventListener, HomeContract.HomeView {
    /**
     * Also used as the analytics page name, so onResume and onPause report the same page.
     */
    String TAG = "HomeActivity";
    @BindView(R.id.banner_guide_content)
    BGABanner bannerGuideContent;
    /**
     * Created on first use in toggleShareDialog, then released and set to null in onDestroy.
     */
    protected ShareManager shareHelper;
    @BindView(R.id.iv_home_menu)
    ImageView mHomeMenuImageView;
    @BindView(R.id.home_launcher)
    PagerView mPagerView;
    @BindView(R.id.pb_loading_app)
    ProgressBar mLoadingBar;
    @BindView(R.id.ll_delete)
    LinearLayout mDeleteLayout;
    @BindView(R.id.ll_uninstall_app)
    LinearLayout mUninstallAppLayout;
    @BindView(R.id.tv_delete)
    TextView mDeleteTextView;
    @BindView(R.id.ll_create_shortcut)
    LinearLayout mCreateShortCutLayout;
    @BindView(R.id.tv_create_shortcut)
    TextView mCreateShortCutTextView;
    @BindView(R.id.title_layout)
    View title_layout;
    private LauncherAppAdapter appListAdapter;
    private ExplosionField explosionField;
    private AddHintWindow addAppTip;
    private ScreenStateMonitor lockHelper;
    /**
     * Set when the lock screen is launched and cleared only when request 1024 returns, so at most
     * one lock screen is pending.
     */
    private boolean lockPending;
    /**
     * Stays null until showAppConfig runs, and buildShareParam returns null until then.
     */
    private ShareInfo shareInfo;
    private InstallerReceiver installerReceiver = new InstallerReceiver();
    /**
     * Kept in step with onResume and onPause; showNativeAd drops ads while it is true, and the
     * presenter can read it through isPaused.
     */
    private boolean paused;

    /**
     * Called from initViews and undone in onDestroy; each virtual install or removal broadcast
     * makes InstallerReceiver reload the app list.
     */
    public void registerInstallerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("virtual.android.intent.action.PACKAGE_ADDED");
        filter.addAction("virtual.android.intent.action.PACKAGE_REMOVED");
        // With a data scheme set, the filter only matches intents whose data uses the package
        // scheme.
        filter.addDataScheme("package");
        registerReceiver(installerReceiver, filter);
    }

    public void unregisterInstallerReceiver() {
        unregisterReceiver(installerReceiver);
    }

    /**
     * Built on the first non-empty showSpreadApps call and reused after that.
     */
    private AddAppPopup guidePopup;


    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        // Each banner page is bound by bindBannerItem from the Banner list given to showBanners.
        bannerGuideContent.setAdapter(this::bindBannerItem);
        appListAdapter = new LauncherAppAdapter(this);
        mPagerView.setAdapter(appListAdapter);
        mHomeMenuImageView.setOnClickListener(this::showMoreApps);
        explosionField = ExplosionField.attach(this);
        // The pager reports drag state and zone entry to the presenter, which answers through
        // showDeleteLayout, showLauncher and the set*Pressed methods.
        mPagerView.setOnDragChangeListener(presenter::onDragChanged);
        mPagerView.setOnEnterCrashListener(presenter::onUninstallZoneChanged);
        mPagerView.setOnEnterCreateShortCutListener(presenter::onShortcutZoneChanged);
        // A drop on the uninstall zone opens a confirm window, while a drop on the shortcut zone
        // creates a shortcut directly.
        mPagerView.setOnCrashItemListener(this::showDeleteWindow);
        mPagerView.setOnCreateShortCutListener(this::createShortcut);
        // Posted so the menu button is laid out first; read earlier, its window position would
        // still be zero.
        mDeleteLayout.post(this::updateBottomLine);
        mPagerView.setOnItemClickListener(this::onAppItemClick);

        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.onEvent(this, "Hook", "xxxxxxxxxx");
        registerInstallerReceiver();


        // Each Menu type from 0 to 3 picks one branch in onMenuItemClick.
        RecyclerAdapter.Builder builder = new RecyclerAdapter.Builder(HomeActivity.this);
        List<Menu> menus = new ArrayList<>();
        menus.add(new Menu("密码", R.drawable.ic_password, 0));
        menus.add(new Menu("使用攻略", R.drawable.ic_strategy, 1));

        menus.add(new Menu("邀请好友", R.drawable.ic_friends_icon, 2));
        menus.add(new Menu("设置", R.drawable.ic_setting, 3));

        builder.addItems(menus);
        menuPopup = builder.build();
        menuPopup.setOnItemClickListener(this::onMenuItemClick);

        // Stopped in onDestroy; only screen-on events do anything.
        lockHelper = new ScreenStateMonitor(this);
        lockHelper.start(new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                boolean isNeedLock = VApp.getPreferences().isNeedLock();
                boolean isLock = SharedPrefsHelper.getBoolean("key_pattern_switch", PatternDefaults.falseValue, HomeActivity.this);
                if (isLock && PatternLockHelper.hasPattern(HomeActivity.this)) {
                    // The lock screen opens only when the pattern switch is on, a pattern exists,
                    // the need-lock preference is set and the app is in the foreground.
                    // lockPending stops repeated screen-on events from stacking several lock
                    // screens before one returns.
                    if (isNeedLock && !lockPending && ForegroundUtils.isForeground(HomeActivity.this)) {
                        lockPending = true;
                        // Request code 1024 is matched in onActivityResult, which clears the
                        // need-lock flag and lockPending.
                        LockActivity.startForResult(HomeActivity.this, false, true, 1024);
                    }
                }
            }

            @Override
            public void onScreenOff() {
            }
        });

        // Must exist before showApps runs, because showApps dismisses it and showAddAppGuide shows
        // it.
        addAppTip = new AddHintWindow(this);


    }

    final void bindBannerItem(BGABanner banner, View itemView, Object model, int position) {
        Banner bannerItemModel = (Banner) model;
        ImageView itemImage = (ImageView) itemView;
        // Glide loads the thumb URL into the page image, and the click opens that banner's web
        // page.
        Glide.with(this).load(bannerItemModel.thumb).into(itemImage);
        itemView.setOnClickListener(v -> openBannerPage(itemView, bannerItemModel, v));
    }

    /**
     * Opens the banner's id, title and URL in a web fragment hosted by ContainerActivity, and
     * passes along the tapped page view.
     */
    void openBannerPage(View itemView, Banner bannerItemModel, View clicked) {
        ContainerActivity.start(this, itemView, bannerItemModel.title, WebViewFragmentBuilder.newInstance(bannerItemModel.id, bannerItemModel.title, bannerItemModel.getUrl()));
    }

    static void emptyClick(View unused) {

    }

    /**
     * The more-apps popup: the clones, then an entry without a package that opens the app picker.
     */
    void showMoreApps(View view) {
        // Ad items are left out: 3 clones and 1 ad give a popup of 3 clones plus the add entry, 4
        // rows in all.
        List<AppModel> apps = new ArrayList<>();
        for (int i = 0; i < appListAdapter.getCount(); i++) {
            if (!appListAdapter.getItem(i).isAd) {
                apps.add(appListAdapter.getItem(i));
            }
        }
        AppModel addEntry = new AppModel();
        addEntry.name = getString(R.string.add_app);
        addEntry.icon = getResources().getDrawable(R.drawable.ic_add_app);
        apps.add(addEntry);
        new ListPop(this, apps).showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    void showDeleteWindow(int index) {
        // The pager index is used both as the adapter position and as the child index.
        AppModel data = appListAdapter.getItem(index);
        View itemView = mPagerView.getChildAt(index);
        DeleteAppWindow deleteAppWindow = new DeleteAppWindow(this, data, itemView);
        // Confirming passes the model to the presenter, which does the uninstall.
        deleteAppWindow.setOnDeleteListener((v, model) -> presenter.uninstallApp(model));
        deleteAppWindow.updateContent();
        deleteAppWindow.showAtLocation(itemView, Gravity.TOP, 0, 0);
    }

    /**
     * The shortcut label is the app name plus "+". The duplicate check uses that same label. The
     * icon is first drawn into a bordered bitmap (IconUtils.addBorder), so adaptive icons work
     * too.
     */
    void createShortcut(int index) {
        AppModel appData = appListAdapter.getItem(index);
        BitmapDrawable iconBmp = (BitmapDrawable) IconUtils.addBorder(appData.icon);
        Intent shortcutIntent = new Intent();
        // Explicit component in this app's package, so the home-screen shortcut opens
        // LoadingActivity with the extras below.
        shortcutIntent.setClassName("io.zallerio.virtualapp", LoadingActivity.class.getName());
        shortcutIntent.putExtra("packageName", appData.packageName);
        shortcutIntent.putExtra("path", appData.path);
        shortcutIntent.putExtra("name", appData.name);
        // userId is the field declared near the end, set to 0 and not reassigned here.
        shortcutIntent.putExtra("userId", userId);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // For an app named "Chat" the label is "Chat+".
        String name = appData.name + "+";
        if (!ShortcutUtils.hasShortcut(HomeActivity.this, name)) {
            ShortcutUtils.addShortcut(this, shortcutIntent, name, true, iconBmp.getBitmap());
            ToastUtils.showToast(R.string.create_shortcut_success, this);
        } else {
            ToastUtils.showToast(R.string.shortcut_already_exist, this);
        }
    }

    /**
     * Passes the window position of the menu button to the pager as its bottom line.
     */
    final void updateBottomLine() {
        // getLocationInWindow fills x at index 0 and y at index 1; only y is passed on.
        final int[] currentTop = new int[2];
        mHomeMenuImageView.getLocationInWindow(currentTop);
        mPagerView.setBottomLine(currentTop[1]);
    }

    void onAppItemClick(final View itemView, Object model, int index) {
        final AppModel appModel = (AppModel) model;
        // An ad forwards the click to its ad model, and a clone is launched by the presenter under
        // userId.
        if (appModel.isAd) {
            appModel.nativeResponse.onClick(itemView);
        } else {
            presenter.launchLoadingActivity(appModel, userId);
        }
    }

    @OnClick(R.id.iv_more)
    public void showMenu() {
        // menuPopup is null only before initViews has built it.
        if (menuPopup != null)
            menuPopup.show(findViewById(R.id.iv_more));
    }



    void onMenuItemClick(int position, View view, Object item) {
        Menu menu = (Menu) item;
        // The popup is dismissed before any branch navigates away.
        menuPopup.dismiss();
        if (menu.getType() == 0) {
            LockActivity.start(HomeActivity.this, true, false);
        } else if (menu.getType() == 1) {
            ContainerActivity.start(this, view, menu.getName(), new WebViewFragmentBuilder("", "", ApiClient.HELP_URL).build());

        } else if (menu.getType() == 2) {
            // No anchor view, so toggleShareDialog shows the plain dialog.
            toggleShareDialog(null, false);
        } else if (menu.getType() == 3) {
            ContainerActivity.start(this, view, menu.getName(), new SettingFragment());
        }
    }

    @Override
    public void showLoadingBar() {
        // Loading bar and pager are never visible together; hideLoading reverses this.
        mLoadingBar.setVisibility(View.VISIBLE);
        mPagerView.setVisibility(View.GONE);
    }

    private RecyclerAdapter menuPopup;

    @Override
    public void showApps(List<AppModel> appList) {
        // Replacing the data needs a full pager reload; the ad request that follows delivers its
        // results through showNativeAd.
        appListAdapter.setData(appList);
        mPagerView.reload();
        presenter.loadAds(this, 0, 3);
        hideLoading();
        // An empty or null list schedules the add-app tip 800 ms later; a non-empty one dismisses
        // it.
        if (appList == null || appList.size() == 0) {
            mHomeMenuImageView.postDelayed(this::showAddAppGuide, 800L);
        } else {
            // Dismiss the guide.
            addAppTip.dismiss();
        }
    }

    @Override
    public void showError(Throwable e) {
        // An error only ends the loading state and shows no message.
        hideLoading();
    }

    final void showAddAppGuide() {
        // Only true after showSpreadApps has marked "add_app_guide", and the tip is skipped while
        // the guide popup is showing.
        if (Once.beenDone("add_app_guide")) {
            if (guidePopup != null && guidePopup.isPopupShowing()) return;
            // The offsets move the tip one button width left and two heights up; a 48 px button
            // gives (-48, -96).
            addAppTip.showAsDropDown(mHomeMenuImageView, -mHomeMenuImageView.getMeasuredWidth(), -mHomeMenuImageView.getMeasuredHeight() * 2);
        }
    }

    @Override
    public void showLauncher() {
        // The menu button and the delete bar swap visibility while an icon is dragged.
        mHomeMenuImageView.setVisibility(View.VISIBLE);
        mDeleteLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteLayout() {
        mHomeMenuImageView.setVisibility(View.GONE);
        mDeleteLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUninstallPressed(boolean pressed) {
        mUninstallAppLayout.setPressed(pressed);
    }

    @Override
    public void setCreateShortcutPressed(boolean pressed) {
        mCreateShortCutLayout.setPressed(pressed);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);

    }

    @Override
    public void showAppInstalled(AppModel appModel) {
        // A single append followed by refresh, unlike the full reload in showApps.
        appListAdapter.addItem(appModel);
        mPagerView.refresh();
    }

    @Override
    public void showNativeAd(NativeAdModel nativeResponse) {
        // Ads that arrive while paused are dropped rather than queued.
        if (!paused) {
            AppModel appModel = new AppModel();
            appModel.isAd = true;
            appModel.name = nativeResponse.getTitle();
            appModel.thumb = nativeResponse.getImageUrl();
            appModel.nativeResponse = nativeResponse;
            if (appListAdapter == null || mPagerView == null) return;

            // This keeps one ad at the end: [A, B, ad1] plus ad2 becomes [A, B, ad2], and [A, B]
            // plus ad2 becomes [A, B, ad2].
            int count = appListAdapter.getCount();
            if (count > 0) {
                // Only one ad at the end of the list.
                if (appListAdapter.getItem(count - 1).isAd) {
                    mPagerView.removeLastItem();
                }
            }
            appListAdapter.addItem(appModel);
            mPagerView.refresh();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void showOpenAppHint(final AppModel added) {
        // The added model is not used. The hint targets the first item and only if that item is
        // not an ad. The 300 ms delay gives the view time to be measured.
        boolean notShowOpenApp = !Once.beenDone(Once.THIS_APP_INSTALL, "open_app_hint");
        if (notShowOpenApp && mPagerView.getChildCount() > 0) {
            final AppModel model = appListAdapter.getItem(0);
            if (!model.isAd) {
                View v = mPagerView.getChildAt(0);
                v.postDelayed(() -> showOpenAppTip(model, v), 300);
            }
        }

    }

    void showOpenAppTip(AppModel model, View view) {
        OpenHintWindow tip = new OpenHintWindow(this, model.name);
        // An unmeasured view has height 0, so the offset falls back to a third of
        // VApp.displaySize, e.g. 1080 gives 360.
        int yOff = view.getMeasuredHeight() / 2;
        if (yOff == 0) {
            yOff = (int) (VApp.displaySize / 3f);
        }
        tip.showAsDropDown(view, 24, yOff);
        // Marked only once the tip is shown, so a skipped hint can still appear later.
        Once.markDone("open_app_hint");
    }

    private void hideLoading() {
        mLoadingBar.setVisibility(View.GONE);
        mPagerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 5 is the app picker; without data or RESULT_OK the branch is skipped.
        if (resultCode == RESULT_OK && requestCode == 5 && data != null) {
            final AppModel model = data.getParcelableExtra("com.ldzs.virtualapp.extra.APP_MODEL");
            presenter.saveAppModel(model, true);
            // The lookup uses user 0; null means the package is not installed in the virtual core.
            InstalledAppInfo info = VirtualCore.get().getInstalledAppInfo(model.packageName, 0);
            // Append the package to the stored list of added apps.
            String addedJson = VApp.getPreferences().alreadyAddApp();
            Gson gson = new Gson();
            List<String> addedApps = null;
            // An empty preference starts a new list; otherwise the stored JSON array of package
            // names is parsed.
            if (TextUtils.isEmpty(addedJson)) {
                addedApps = new ArrayList<>();
            } else {
                addedApps = JsonUtils.fromJsonList(addedJson, String.class);
            }
            if (addedApps != null) addedApps.add(model.packageName);
            VApp.getPreferences().alreadyAddApp(gson.toJson(addedApps));

            // The model is saved and the package recorded even when no install info is found, but
            // then the list is not reloaded.
            if (info == null) {
                return;
            }
            // dependSystem apps skip the optimize step and reload at once.
            if (info.dependSystem) {
                presenter.loadVirtualApps();
            } else {
                model.context = this;
                ProgressDialog dialog = ProgressDialog.show(this, "请稍等", "正在优化要双开的应用...");
                // loadAppData runs first, then onOptimizeDone closes the dialog and reloads the
                // list.
                UiHelper.getInstance()
                        .when(() -> loadAppData(model, info))
                        .done(result -> onOptimizeDone(dialog, result));
            }
        } else if (requestCode == 1024) {
            // Back from the unlock screen.
            Logger.t("lock").d((Object) "setNeedLock false");
            VApp.getPreferences().setNeedLock(false);

            lockPending = false;
        }
    }

    /**
     * Loads the app data and pre-optimizes the package; any exception is printed and not thrown on
     * to the caller.
     */
    static void loadAppData(AppModel model, InstalledAppInfo info) {
        try {
            model.loadData(info.getApplicationInfo(0));
            VirtualCore.get().preOpt(info.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Void result carries nothing; it only marks that loading finished.
     */
    void onOptimizeDone(ProgressDialog dialog, Void none) {
        dialog.dismiss();
        presenter.loadVirtualApps();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the receiver, screen monitor and share setup made in initViews and
        // toggleShareDialog.
        unregisterInstallerReceiver();
        lockHelper.stop();
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
    }

    @Override
    public Pair<HomePresenter, HomeAppRepository> createPair() {
        // The repository gets this activity as its context.
        return new Pair<>(new HomePresenter(), new HomeAppRepository(this));
    }

    @Override
    public BaseShareParam buildShareParam(ShareManager manager, SocializeMedia platform) {
        // Null while shareInfo is unset.
        BaseShareParam param = null;
        if (shareInfo != null) {
            // Type 1 shares only the image; any other type shares a web page with the image as
            // thumbnail, and showAppConfig sets type 3.
            if (shareInfo.type == 1) {
                param = new ShareParamImage(shareInfo.title, "", "");
                ((ShareParamImage) param).setImage(buildShareImage());
            } else {
                param = new ShareParamWebPage(shareInfo.title, shareInfo.desc, shareInfo.url);
                ((ShareParamWebPage) param).setThumb(buildShareImage());
            }
        }

        return param;
    }

    private ShareImage buildShareImage() {
        // Only called inside buildShareParam's null check, so shareInfo is set here.
        return new ShareImage(shareInfo.img_url);
    }

    @Override
    public void onShareSuccess(ShareManager manager) {
        manager.dismiss();

    }

    @Override
    public void onShareError(ShareManager manager, SocializeMedia platform, int statusCode) {
        manager.dismiss();
        // Status 200 shows a success toast and 202 a failure toast; any other code only dismisses.
        if (statusCode == 200) {
            Toast.makeText(HomeActivity.this, R.string.bili_share_sdk_share_success, Toast.LENGTH_SHORT).show();
        } else if (statusCode == 202) {
            Toast.makeText(HomeActivity.this, R.string.bili_share_sdk_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void toggleShareDialog(@Nullable View view, boolean anchor) {
        if (shareHelper == null) {
            shareHelper = ShareManager.create(this, this);
        }
        // A null view or a false anchor shows the dialog; only a view with anchor true gets the
        // anchored popup.
        if (view == null) {
            shareHelper.showDialog();
        } else if (anchor) {
            shareHelper.showPopupAnchored(view);
        } else {
            shareHelper.showDialog();
        }
    }

    @Override
    public void onShareDismiss(ShareManager manager) {
        manager.dismiss();
    }

    @Override
    public void showAppConfig(AppConfig appConfig) {
        // Type 3 sends buildShareParam down the web-page branch using the invite title, image, URL
        // and description.
        shareInfo = new ShareInfo(appConfig.invite_title, appConfig.invite_image, 3);
        shareInfo.url = appConfig.invite_url;
        shareInfo.desc = appConfig.invite_desc;
    }

    /**
     * Null or empty lists change nothing. The popup is built only once, so later calls reuse the
     * first popup and its apps. Add-all takes the builder's list, which picks shrink.
     */
    @Override
    public void showSpreadApps(List<AppModel> spreadApps) {
        if (spreadApps == null || spreadApps.size() == 0) {
            return;
        }
        // Marking this tag lets showAddAppGuide show its tip later.
        Once.markDone("add_app_guide");
        AddAppPopup.Builder addAppsBuilder = new AddAppPopup.Builder(HomeActivity.this);
        addAppsBuilder.addApps(spreadApps);
        // A new builder is made on every call, but only the first one is built and captured by the
        // add-all listener.
        if (guidePopup == null) {
            guidePopup = addAppsBuilder.build();
            guidePopup.setOnAppPickedListener(this::onAppPicked);
            guidePopup.setOnAddAllListener(() -> saveApps(addAppsBuilder.getApps()));
        }

        title_layout.requestFocus();
        // The popup is shown 500 ms later, after the title layout has asked for focus.
        title_layout.postDelayed(this::showGuidePopup, 500L);
    }

    void onAppPicked(int position, View view, AppModel model) {
        presenter.saveAppModel(model, false);
    }

    final void saveApps(List<AppModel> apps) {
        // Observable.from emits each app in turn when subscribed, and each one is saved through
        // saveApp.
        Observable.from(apps)
                .subscribe(this::saveApp);
    }

    void saveApp(AppModel data) {
        presenter.saveAppModel(data, false);
    }

    final void showGuidePopup() {
        // guidePopup is built in showSpreadApps before this is posted, so it is set here.
        guidePopup.showPopup(title_layout);
    }

    @Override
    public void showBanners(List<Banner> bannerItems) {
        // A null or empty list hides the banner, and nothing here shows it again.
        if (!CollectionUtils.isEmpty(bannerItems)) {
            bannerGuideContent.setData(bannerItems, null);
        } else {
            bannerGuideContent.setVisibility(View.GONE);
        }
    }

    private int userId = 0;

    /**
     * Inner class, so it can reach the activity's presenter; it is registered and unregistered
     * through the two methods at the top.
     */
    public class InstallerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast reloads the whole list; presenter is checked for null first.
            if (presenter != null)
                presenter.loadVirtualApps();
        }
    }
}
