/*
 * Home screen of the launcher. It shows a banner carousel, a three-column grid of virtual apps
 * mixed with ad tiles, and popups for adding, managing and deleting apps. HomePresenter, created
 * in createPair, loads the data and calls back into the HomeView methods here. Those methods
 * update MyLaunchpadAdapter, whose backing list is the shared state; each addApp and removeApp
 * re-runs updateAddHint. initViews sets up the lock monitor and package receiver, and onDestroy
 * tears them down. Tapping an ad tile starts a download whose progress a SpreadDownloadListener
 * shows in a dialog.
 */
package io.virtualapp.ui.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvelio.juhe_sdk.model.natives.NativeAdModel;
import com.base.util.CollectionUtils;
import com.base.util.EventBus;
import com.base.util.JsonUtils;
import com.base.util.ShortcutUtils;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.api.download.DownloadError;
import io.virtualapp.api.download.DownloadHelper;
import io.virtualapp.api.download.DownloadListener;
import io.virtualapp.api.download.DownloadResult;
import io.virtualapp.abs.util.UiHelper;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.ShareInfo;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.Banner;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.effects.ExplosionField;
import io.virtualapp.share.ShareManager;
import io.virtualapp.ui.LoadingActivity;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.base.ThemedFragment;
import io.virtualapp.ui.feedback.FeedbackFragment;
import io.virtualapp.ui.patternlock.LockActivity;
import io.virtualapp.ui.patternlock.helper.PatternDefaults;
import io.virtualapp.ui.patternlock.helper.PatternLockHelper;
import io.virtualapp.ui.patternlock.helper.SharedPrefsHelper;
import io.virtualapp.ui.web.WebViewFragmentBuilder;
import io.virtualapp.utils.ActivityUtils;
import io.virtualapp.utils.BitmapUtils;
import io.virtualapp.utils.FileSizeFormatter;
import io.virtualapp.utils.PackageUtils;
import io.virtualapp.utils.ScreenStateMonitor;
import io.virtualapp.utils.ToastUtils;
import io.virtualapp.utils.IconUtils;
import io.virtualapp.widgets.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;
import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;
import rx.Observable;

/**
 * Serves both as the view the presenter drives and as the share listener, which builds its share
 * parameters from shareInfo.
 */
public class HomeFragment extends ThemedFragment<HomePresenter, HomeAppRepository> implements
		ShareManager.ShareEventListener, HomeContract.HomeView {
	@BindView(R.id.banner_guide_content)
	BGABanner bannerGuideContent;
	@BindView(R.id.iv_home_menu)
	ImageView mHomeMenuImageView;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.pb_loading_app)
	ProgressBar mLoadingBar;
	@BindView(R.id.ll_create_shortcut)
	LinearLayout mCreateShortCutLayout;
	@BindView(R.id.ll_uninstall_app)
	LinearLayout mUninstallAppLayout;
	@BindView(R.id.ll_delete)
	LinearLayout mDeleteLayout;
	@BindView(R.id.title_layout)
	View title_layout;
	@BindView(R.id.add_hint_image)
	View add_hint_image;
	@BindView(R.id.add_hint_text)
	View add_hint_text;
	/**
	 * The same name is passed to onPageStart in onResume and to onPageEnd in onPause, so the two
	 * calls pair up.
	 */
	String pageName = HomeFragment.class.getSimpleName();
	/**
	 * This class leaves it at 0. It is passed to launchLoadingActivity and stored in shortcut
	 * intents.
	 */
	int userId = 0;
	protected ShareManager shareHelper;

	private ShareInfo shareInfo;
	private ScreenStateMonitor lockHelper;
	private boolean lockShowing;
	private ExplosionField explosionField;
	/**
	 * Set in onPause and cleared in onResume. While it is true, showNativeAd drops incoming ads,
	 * and isPaused reports its value.
	 */
	private boolean paused;
	/**
	 * Created on the first delete request and then reused, with only its model swapped.
	 */
	private DeleteAppWindow deleteWindow;

	/**
	 * Built once in showSpreadApps. Its showing state suppresses ad loading and the add-app hint.
	 */
	private AddAppPopup addAppPopup;
	private MyLaunchpadAdapter launchpadAdapter;


	@Override
	public int getLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		// The grid reloads on every resume, and the results come back through showApps.
		presenter.loadVirtualApps();

		MobclickAgent.onPageStart(pageName);

		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void initViews() {
		// Waits 5000 ms between banner pages. showBanners turns auto-play off when there is only
		// one banner.
		bannerGuideContent.setAutoPlayInterval(5000);
		//背景透明色
		bannerGuideContent.setBackgroundColor(VApp.getResColor(R.color.transparent));
		bannerGuideContent.setAdapter(this::bindBannerItem);
		mHomeMenuImageView.setOnClickListener(this::openAppList);
		explosionField = ExplosionField.attach(getActivity());
		// registerInstallReceiver and initLockListener start things that onDestroy stops. If
		// onDestroy runs without these setup steps, unregister and stop fail.
		initLockListener();
		initRecyclerView();
		registerInstallReceiver();
	}

	/**
	 * The item view is cast to ImageView and the model to Banner, so the banner items must be
	 * image views and showBanners must pass Banner objects.
	 */
	final void bindBannerItem(BGABanner banner, View item, Object model, int position) {
		Banner bannerItem = (Banner) model;
		Glide.with(this).load(bannerItem.thumb).into((ImageView) item);
		item.setOnClickListener(v -> openBanner(item, bannerItem, v));
	}

	void openBanner(View itemView, Banner banner, View clicked) {
		// Opens banner.getUrl() in a web view fragment hosted by ContainerActivity, using the
		// banner title and id.
		ContainerActivity.start(getActivity(), itemView, banner.title, WebViewFragmentBuilder.newInstance(banner.id, banner.title, banner.getUrl()));
	}

	void openAppList(View v) {
		presenter.openAppList(mHomeMenuImageView, this);
	}

	private void initLockListener() {
		lockHelper = new ScreenStateMonitor(getActivity());
		lockHelper.start(new ScreenStateMonitor.ScreenListener() {

			@Override
			public void onScreenOn() {
				boolean needLock = VApp.getSettings().isNeedLock();
				// The lock screen appears only when the pattern switch preference is on, a pattern
				// is saved and the settings flag needLock is set.
				if (SharedPrefsHelper.getBoolean("key_pattern_switch", PatternDefaults.falseValue, getActivity())
					&& PatternLockHelper.hasPattern(getActivity())
					&& needLock) {
					// lockShowing stops repeated screen-on events from stacking lock activities.
					// It is reset only by the 1024 result, which comes back here because the
					// fragment itself starts the lock screen.
					if (!lockShowing
							&& !ActivityUtils.isBackground(getActivity())
							) {
						lockShowing = true;
						// isSetting false with isLock true asks LockActivity to verify the pattern
						// rather than set one. The 1024 result is handled in onActivityResult.
						Intent intent = new Intent(getActivity(), LockActivity.class);
						intent.putExtra("isSetting", false);
						intent.putExtra("isLock", true);
						startActivityForResult(intent, 1024);
					}
				}

			}

			@Override
			public void onScreenOff() {

			}


		});
	}


	public void deleteApp(View v, AppModel data) {
		// The tile leaves the grid before the presenter uninstalls the app, so the grid changes at
		// once. removeApp also refreshes the add hint. The view argument is not used.
		launchpadAdapter.removeApp(data);
		presenter.uninstallApp(data);
	}

	private void initRecyclerView() {
		// Three columns per row.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
		mRecyclerView.addItemDecoration(new GridItemDecoration(getContext()));
	}

	@OnClick(R.id.iv_more)
	public void showMenu() {
		ContainerActivity.start(getActivity(), null, "意见反馈", new FeedbackFragment());
	}

	@Override
	public void showLoadingBar() {
		mLoadingBar.setVisibility(View.VISIBLE);
		// The grid stays hidden until hideLoading runs from showApps or showError.
		mRecyclerView.setVisibility(View.GONE);
	}

	@Override
	public void showApps(List<AppModel> data) {
		// The first call creates the adapter. Later calls go through replaceApps, so an empty list
		// empties the grid.
		if (launchpadAdapter == null) {
			launchpadAdapter = new MyLaunchpadAdapter(data);
			mRecyclerView.setAdapter(launchpadAdapter);
		} else {
			launchpadAdapter.replaceApps(data);
		}
		// Ads are requested only while the add-app popup is not on screen, so an ad tile does not
		// appear under the popup.
		if (addAppPopup == null || !addAppPopup.isPopupShowing()) {
			presenter.loadAds(getActivity(), 0, 3);
		}

		hideLoading();

		updateAddHint();
	}

	/**
	 * The hint is shown when the grid is empty or holds only ads. For example, [ad, ad] gives
	 * count 2, which equals size 2, so the hint shows. [app, ad] gives count 1, not 2, so the
	 * hints are hidden at once.
	 */
	private void updateAddHint() {
		boolean showHint = false;
		if (launchpadAdapter.getItemCount() == 0) {
			showHint = true;
		} else {
			List<AppModel> data = launchpadAdapter.getData();
			int count = 0;
			for (AppModel model : data) {
				count = model.isAd ? count + 1 : count;
			}
			if (count == data.size()) {
				showHint = true;
			}
		}

		if (showHint) {
			// Showing is delayed by 800 ms, and showAddGuide re-checks the popup state when it
			// runs rather than now.
			mHomeMenuImageView.postDelayed(this::showAddGuide, 800);
		} else {
			add_hint_image.setVisibility(View.GONE);
			add_hint_text.setVisibility(View.GONE);
		}

	}

	final void showAddGuide(){
		// The hint appears only after showSpreadApps has marked "add_app_guide" done, and only if
		// the add-app popup is not showing at that moment.
		boolean guideReady = Once.beenDone("add_app_guide");
		if (guideReady && !(addAppPopup != null && addAppPopup.isPopupShowing())) {
			add_hint_image.setVisibility(View.VISIBLE);
			add_hint_text.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showError(Throwable e) {
		// The error is not displayed; only the loading state is cleared.
		hideLoading();
	}


	@Override
	public void showLauncher() {
		// showLauncher and showDeleteLayout swap the menu icon and the delete bar, so only one of
		// them is visible at a time.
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
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void showAppInstalled(AppModel model) {
		// The app is looked up for virtual user 0. If it is not installed there, the model is
		// added without loaded icon data.
		InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(model.packageName, 0);
		if (installedAppInfo != null) {
			model.context = getActivity();
			model.needBorder = true;
			model.loadData(installedAppInfo.getApplicationInfo(0));
		}
		launchpadAdapter.addApp(model);
	}

	@Override
	public void showNativeAd(NativeAdModel model) {
		// While paused, the ad is discarded rather than queued.
		if (!paused) {
			AppModel appModel = new AppModel();
			appModel.isAd = true;
			appModel.name = model.getTitle();
			appModel.thumb = model.getImageUrl();
			// The download URL goes into path, which downloadSpreadApp later uses as the download
			// URL.
			appModel.path = model.getDownloadUrl();
			appModel.nativeResponse = model;
			// An ad that arrives before the first showApps has created the adapter is dropped.
			if (launchpadAdapter != null) {
				List<AppModel> data = launchpadAdapter.getData();
				if (!CollectionUtils.isEmpty(data)) {
					// iterate over a copy, removeApp modifies the adapter's list
					for (AppModel existing : new ArrayList<>(data)) {
						if (existing.isAd) {
							launchpadAdapter.removeApp(existing);
						}
					}
				}
				// The new ad replaces any ad tiles already in the grid and is appended at the end.
				launchpadAdapter.addApp(appModel);
			}
		}
	}

	@Override
	public boolean isPaused() {
		return paused;
	}

	@Override
	public void showOpenAppHint(AppModel model) {
		// The hint stays pending until showOpenAppHintPopup marks it done. It is checked within
		// the THIS_APP_INSTALL scope.
		boolean hintPending = !Once.beenDone(Once.THIS_APP_INSTALL, "open_app_hint");
		if (hintPending && launchpadAdapter.getItemCount() > 0) {
			// Only the first grid tile gets the hint, and only when it is a real app.
			// getChildAt(0) is null before the grid has laid out children, and then nothing is
			// shown.
			AppModel first = launchpadAdapter.getData().get(0);
			if (!first.isAd) {
				View v = mRecyclerView.getChildAt(0);
				if (v != null) {
					v.postDelayed(() -> showOpenAppHintPopup(first, v), 300);
				}
			}
		}
	}

	void showOpenAppHintPopup(AppModel data, View v) {
		OpenHintWindow window = new OpenHintWindow(getActivity(), data.name);
		if (v.getMeasuredHeight() / 2 == 0) {
			int margin = (int) (VApp.screenWidth / 3f);
		}
		// The popup drops below the first tile, shifted 24 px to the right.
		window.showAsDropDown(v, 24, 0);
		// The hint is marked done only after it is actually shown.
		Once.markDone("open_app_hint");
	}

	private void hideLoading() {
		mLoadingBar.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A request-5 result carries the chosen app as a parcelable AppModel under this extra key.
		// A missing intent or a non-OK result is ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 5 && data != null) {
			AppModel appModel = data.getParcelableExtra("com.ldzs.virtualapp.extra.APP_MODEL");

			presenter.saveAppModel(appModel, true);

			// for update launchpad
			InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(appModel.packageName, 0);
			//新增
			String json = VApp.getSettings().alreadyAddApp();
			// The stored setting is a JSON array of package names. An empty setting starts a new
			// list, and each result appends one name; for example, ["a"] plus "b" is stored as
			// ["a","b"]. If parsing yields null, nothing is added and that null is serialized
			// back.
			Gson gson = new Gson();
			List<String> list;
			if (TextUtils.isEmpty(json)) {
				list = new ArrayList<>();
			} else {
				list = JsonUtils.fromJsonList(json, String.class);
			}
			if (list != null) {
				list.add(appModel.packageName);
			}
			VApp.getSettings().alreadyAddApp(gson.toJson(list));

			if (installedAppInfo != null) {
				appModel.context = getActivity();
				appModel.needBorder = true;
				appModel.loadData(installedAppInfo.getApplicationInfo(0));
				// Apps that depend on the system reload the grid at once. Others are pre-optimized
				// off the UI thread behind a progress dialog, and onPreOptDone dismisses the
				// dialog and then reloads.
				if (installedAppInfo.dependSystem) {
					presenter.loadVirtualApps();
				} else {
					ProgressDialog dialog = ProgressDialog.show(getActivity(), "请稍等", "正在优化要双开的应用...");
					UiHelper.getInstance()
						.when(() -> preOptApp(installedAppInfo))
						.done(result -> onPreOptDone(dialog, result));
				}
			}
		} else if (requestCode == 1024) {
			Logger.t("lock").d((Object) "setNeedLock false");
			VApp.getSettings().setNeedLock(false);
			lockShowing = false;
		}
	}

	/**
	 * A pre-optimization failure is printed and swallowed, so the done callback still dismisses
	 * the dialog and reloads.
	 */
	static void preOptApp(InstalledAppInfo info) {
		try {
			VirtualCore.get().preOpt(info.packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	void onPreOptDone(ProgressDialog progressDialog, Void aVoid) {
		progressDialog.dismiss();
		presenter.loadVirtualApps();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterInstallReceiver();
		// Stops the monitor started in initLockListener.
		lockHelper.stop();
		// shareHelper is released only if it was set, and it is nulled so a second release cannot
		// happen.
		if (shareHelper != null) {
			shareHelper.release();
			shareHelper = null;
		}
	}

	@Override
	public BaseShareParam buildShareParam(ShareManager manager, SocializeMedia shareMedia) {
		BaseShareParam shareParam = null;
		// Before showAppConfig has set shareInfo, this returns null.
		if (shareInfo != null) {
			// Type 1 shares an image with only a title. Any other type, such as 3 from
			// showAppConfig, shares a web page with title, description and URL. Both use img_url
			// as the image.
			if (shareInfo.type == 1) {
				shareParam = new ShareParamImage(shareInfo.title, "", "");
				((ShareParamImage) shareParam).setImage(buildShareImage());
			} else {
				shareParam = new ShareParamWebPage(shareInfo.title, shareInfo.desc, shareInfo.url);
				((ShareParamWebPage) shareParam).setThumb(buildShareImage());
			}
		}
		return shareParam;
	}

	private ShareImage buildShareImage() {
		return new ShareImage(shareInfo.img_url);
	}

	@Override
	public void onShareSuccess(ShareManager sharer) {
		sharer.dismiss();
	}

	@Override
	public void onShareError(ShareManager sharer, SocializeMedia tMedia, int code) {
		sharer.dismiss();

		// Code 200 shows the success string and 202 the failure string. Any other code only
		// dismisses the sharer.
		if (code == 200) {
			Toast.makeText(getActivity(), R.string.bili_share_sdk_share_success, Toast.LENGTH_SHORT).show();
		} else if (code == 202) {
			Toast.makeText(getActivity(), R.string.bili_share_sdk_share_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onShareDismiss(ShareManager sharer) {
		sharer.dismiss();
	}

	@Override
	public void showAppConfig(AppConfig config) {
		// Type 3 sends buildShareParam down the web page branch.
		shareInfo = new ShareInfo(config.invite_title, config.invite_image, 3);
		shareInfo.url = config.invite_url;
		shareInfo.desc = config.invite_desc;
	}

	@Override
	public void showSpreadApps(List<AppModel> datas) {
		// A null or empty list leaves the guide unmarked, so showAddGuide keeps hiding the hint.
		if (datas == null || datas.size() == 0) {
			return;
		}
		Once.markDone("add_app_guide");
		AddAppPopup.Builder builder = new AddAppPopup.Builder(getActivity());
		builder.addApps(datas);
		// The popup and its listeners are built only once, and later lists do not reach an
		// existing popup. Add-all takes the builder's list, which the popup shrinks as rows are
		// picked, so an app picked on its own is not added again.
		if (addAppPopup == null) {
			addAppPopup = builder.build();
			addAppPopup.setOnAppPickedListener(this::onAppPicked);
			addAppPopup.setOnAddAllListener(() -> saveApps(builder.getApps()));
		}
		// The popup opens 500 ms later through showAddAppPopup, anchored at title_layout.
		title_layout.requestFocus();
		// After 500 ms, showAddAppPopup shows the popup anchored at title_layout.
		title_layout.postDelayed(this::showAddAppPopup, 500);
	}

	void onAppPicked(int pos, View v, AppModel model) {
		// A single pick is saved with the flag false, like saveApp. The request-5 path passes
		// true.
		presenter.saveAppModel(model, false);
	}


	void saveApps(List list) {
		// Each element is cast to AppModel and saved in list order.
		Observable.from((List<?>) list).subscribe(item -> saveApp((AppModel) item));
	}


	/**
	 * Each mutator edits the list returned by getData() in place and then calls
	 * notifyDataSetChanged.
	 */
	class MyLaunchpadAdapter extends CommonRcvAdapter<AppModel> {

		public MyLaunchpadAdapter(@Nullable List<AppModel> data) {
			super(data);
		}

		public void addApp(AppModel model) {
			getData().add(model);
			updateAddHint();
			notifyDataSetChanged();
		}

		public void removeApp(AppModel model) {
			List<AppModel> data = getData();
			if (!CollectionUtils.isEmpty(data)) {
				// indexOf matches by equals, and only the first match is removed. Absent models
				// change nothing.
				int i = data.indexOf(model);
				if (i > -1) { // index in [0, Integer.MAX_VALUE)
					data.remove(i);
					notifyDataSetChanged();
					updateAddHint();
				}
			}
		}

		public void replaceApps(List<AppModel> apps) {
			// A null list leaves the grid as it was. Any non-null list, even an empty one,
			// replaces everything. The add hint is not refreshed here; showApps does that
			// afterwards.
			if (apps != null) {
				List<AppModel> data = getData();
				data.clear();
				data.addAll(apps);
				notifyDataSetChanged();
			}
		}

		@NonNull
		@Override
		public AdapterItem<AppModel> createItem(Object type) {
			// The grid has a single item type, so every row is handled by an ItemActionHandler.
			return new ItemActionHandler();
		}

		class ItemActionHandler implements AdapterItem<AppModel> {
				/**
				 * bindViews sets it once per row view, and handleData reuses it on every rebind.
				 */
				ViewHolder holder;

				@Override
				public int getLayoutResId() {
					return R.layout.item_launcher_app;
				}

				@Override
				public void bindViews(View root) {
					holder = new ViewHolder(root);
				}

				@Override
				public void setViews() {

				}

				@Override
				public void handleData(AppModel model, int position) {
					bindAppItem(model, position);
				}

				public void bindAppItem(AppModel model, int position) {
					holder.itemAppName.setText(model.name.trim());
					// Backgrounds alternate by position: 0 gives #f8f8f8, 1 gives #ffffff, 2 gives
					// #f8f8f8 again.
					int color = position % 2 == 0 ? Color.parseColor("#f8f8f8") : Color.parseColor("#ffffff");
					holder.itemView.setBackgroundColor(color);
					holder.itemView.setOnClickListener(v -> onAppClick(model, v));
					holder.itemView.setOnLongClickListener(v -> onItemLongClick(model, v));

					// Ad tiles show the badge and load the thumb URL with Glide. App tiles use the
					// already loaded icon, and INVISIBLE keeps the badge's space so both kinds
					// line up.
					if (model.isAd) {
						holder.adIcon.setVisibility(View.VISIBLE);
						Glide.with(getContext())
							.load(model.thumb)
							.centerCrop()
							.into(holder.itemAppIcon);
					} else {
						holder.adIcon.setVisibility(View.INVISIBLE);
						holder.itemAppIcon.setImageDrawable(model.icon);
					}
				}

				/**
				 * Replaced on every long press. The shortcut and uninstall callbacks dismiss
				 * whichever popup is current.
				 */
				private AppManagePopupWindow managePopup;

				/**
				 * Tapping an ad starts its download. Tapping an app asks the presenter to launch
				 * it for userId.
				 */
				final void onAppClick(AppModel data, View v) {
					if (data.isAd) {
						downloadSpreadApp(data);
					} else {
						presenter.launchLoadingActivity(data, userId);
					}
				}


				boolean onItemLongClick(AppModel model, View v) {
					if (model.isAd) {
						downloadSpreadApp(model);
					} else {
						managePopup =  new AppManagePopupWindow(getActivity(), model, item -> createShortcutFromMenu(item),
							item -> uninstallFromMenu(v, item));
						managePopup.showPopup(v);
					}

					// Returning true consumes the long press, so no click follows it.
					return true;
				}

				/**
				 * The manage popup closes before the delete confirmation opens, anchored at the
				 * long-pressed tile.
				 */
				void uninstallFromMenu(View v, AppModel model) {
					managePopup.dismissPopup();
					showDeleteWindow(v, model);
				}

				final void createShortcutFromMenu(AppModel model) {
					managePopup.dismissPopup();
					createShortcut(model);
				}
		}

		/**
		 * ButterKnife fills the three view fields in the constructor from the row's root view.
		 */
		class ViewHolder {
			@BindView(R.id.ad_icon)
			ImageView adIcon;
			@BindView(R.id.item_app_icon)
			ImageView itemAppIcon;
			@BindView(R.id.item_app_name)
			TextView itemAppName;
			View itemView;

			ViewHolder(View v) {
				itemView = v;
				ButterKnife.bind(this, v);
			}
		}

	}

	/**
	 * The icon is first drawn into a bordered bitmap (IconUtils.addBorder), so adaptive icons work
	 * too.
	 */
	private void createShortcut(AppModel data) {
		// The cast requires IconUtils.addBorder to return a BitmapDrawable.
		BitmapDrawable iconDrawable = (BitmapDrawable) IconUtils.addBorder(data.icon);
		Intent intent = new Intent();
		// The intent names LoadingActivity in "io.zallerio.virtualapp" explicitly. NEW_TASK is added
		// because the shortcut starts it from outside any task.
		intent.setClassName("io.zallerio.virtualapp", LoadingActivity.class.getName());
		intent.putExtra("packageName", data.packageName);
		intent.putExtra("path", data.path);
		intent.putExtra("name", data.name);
		intent.putExtra("userId", userId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The shortcut label is the app name plus "+"; for example, "Chat" becomes "Chat+". A
		// label that already exists produces only the "already exist" toast.
		String shortcutName = data.name + "+";
		boolean isDuplicate = ShortcutUtils.exists(getActivity(), shortcutName);
		if (!isDuplicate) {
			Bitmap bitmap = iconDrawable.getBitmap();
			// The right-mark drawable is drawn over the bordered icon before the shortcut is
			// created.
			Bitmap markedBitmap = BitmapUtils.addMark(bitmap, R.drawable.sk_rightmark);
			ShortcutUtils.create(getActivity(), intent, shortcutName, true, markedBitmap);
			ToastUtils.showToast(R.string.create_shortcut_success, getActivity());
		} else {
			ToastUtils.showToast(R.string.shortcut_already_exist, getActivity());
		}
	}

	final void saveApp(AppModel model) {
		presenter.saveAppModel(model, false);
	}

	/**
	 * addAppPopup is non-null here because this runs only after showSpreadApps has set it.
	 */
	final void showAddAppPopup() {
		// The popup is anchored at the title bar.
		addAppPopup.showPopup(title_layout);
	}

	@Override
	public void showBanners(List<Banner> banners) {
		if (!CollectionUtils.isEmpty(banners)) {
			bannerGuideContent.setAutoPlayAble(banners.size() > 1);
			bannerGuideContent.setData(banners, null);
		} else {
			bannerGuideContent.setVisibility(View.GONE);
		}
	}

	final void showDeleteWindow(View view, AppModel model) {
		if (deleteWindow == null) {
			// The listener is created with the first anchor view and keeps it. Later calls only
			// swap the model, and deleteApp ignores the view argument anyway.
			deleteWindow = new DeleteAppWindow(getActivity(), model, view);
			deleteWindow.setOnDeleteListener((clicked, target) -> onDeleteConfirmed(view, clicked, target));
		} else {
			deleteWindow.setModel(model);
		}
		// Shown at the top of the anchor's window, with no offset.
		deleteWindow.showAtLocation(view, Gravity.TOP, 0, 0);

	}

	void onDeleteConfirmed(View v, View itemView, AppModel m) {
		deleteApp(v, m);
	}

	private InstallerReceiver installerReceiver = new InstallerReceiver();

	public void registerInstallReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// Listens for the virtual package added and removed broadcasts. Every broadcast that
		// matches reloads the grid.
		intentFilter.addAction("virtual.android.intent.action.PACKAGE_ADDED");
		intentFilter.addAction("virtual.android.intent.action.PACKAGE_REMOVED");
		intentFilter.addDataScheme("package");
		// Registered on the activity, so unregisterInstallReceiver must use the same activity.
		getActivity().registerReceiver(installerReceiver, intentFilter);
	}

	public void unregisterInstallReceiver() {
		getActivity().unregisterReceiver(installerReceiver);
	}

	public class InstallerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The presenter may be null when a broadcast arrives, and such broadcasts are skipped.
			if (presenter != null) {
				presenter.loadVirtualApps();
			}
		}
	}

	/**
	 * Skipped when the package is already installed on the device. The numeric id is the hash of
	 * the model's id string, or of the download URL when the model has no id (ad tiles).
	 */
	public void downloadSpreadApp(AppModel model) {
		// A null model or a package already on the device does nothing.
		if (model != null && !PackageUtils.isPackageInstalled(model.packageName)) {
			SpreadApp app = new SpreadApp();
			// When both id and path are null, String.valueOf hashes the text "null".
			app.id = String.valueOf(model.id != null ? model.id : model.path).hashCode();
			app.url = model.path;
			app.pkg = model.packageName;
			app.image = model.thumb;
			app.title = model.name;
			DownloadHelper.startDownload(getActivity(),
				app);
			// The callback is posted on the EventBus after startDownload, paired with app.url.
			EventBus.getInstance().post(
				new DownloadResult(app.url,
					createDownloadCallback(app))
			);
		}
	}

	private DownloadListener createDownloadCallback(SpreadApp app) {
		return new SpreadDownloadListener(app);
	}

	class SpreadDownloadListener implements DownloadListener {
			ProgressDialog progressDialog;
			boolean shown;

			/**
			 * The dialog is built here but stays hidden until the first status or progress event.
			 */
			SpreadDownloadListener(SpreadApp app) {
				progressDialog = createDownloadDialog(() -> cancelDownload(app));
			}

			// Runs from the dialog's negative button.
			void cancelDownload(SpreadApp app) {
				DownloadHelper.cancelDownload(HomeFragment.this.getContext(), app);
			}

			@Override
			public void onStatusChanged(int state) {
				// Every status change shows the dialog again, even after "后台下载" has dismissed it.
				progressDialog.show();
				shown = true;
			}

			@Override
			public void onProgress(int progress, long downloadedSize, long totalSize) {
				// The dialog is shown once; after the "后台下载" button dismisses it, the download goes
				// on in the background.
				if (!shown) {
					progressDialog.show();
					shown = true;
				}
				// The bar moves by the difference from its current value. For example, at 30 with
				// progress 45 it increments by 15 and ends at 45.
				int incr = progress - progressDialog.getProgress();
				progressDialog.incrementProgressBy(incr);
				String downloaded = FileSizeFormatter.formatFileSize(downloadedSize);
				String total = FileSizeFormatter.formatFileSize(totalSize);
				// The number text shows the downloaded and total sizes as formatted strings,
				// separated by "/".
				progressDialog.setProgressNumberFormat(downloaded + "/" + total);
			}

			@Override
			public void onComplete() {
				progressDialog.dismiss();
			}

			@Override
			public void onPaused() {
			}

			@Override
			public void onCancelled() {
				progressDialog.dismiss();
			}

			@Override
			public void onError(DownloadError entry) {
				progressDialog.dismiss();
			}
	}

	private ProgressDialog createDownloadDialog(Runnable cancelTask) {
		ProgressDialog dialog;
		dialog = new ProgressDialog(getActivity());
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back dismisses the dialog but does not run cancelTask. Only the negative button cancels
		// the download. Touching outside does nothing.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("文件下载");
		// Progress values are applied on a scale of 0 to 100.
		dialog.setMax(100);
		dialog.setIndeterminate(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", (di, which) -> dismissProgress(dialog, di, which));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消下载", (di, which) -> dismissAndRun(dialog, cancelTask, di, which));
		return dialog;
	}

	static void dismissProgress(ProgressDialog dialog, DialogInterface clicked, int button) {
		dialog.dismiss();
	}

	static void dismissAndRun(ProgressDialog dialog, Runnable runnable, DialogInterface clicked, int button) {
		dialog.dismiss();
		// A null task only dismisses the dialog.
		if (runnable != null) {
			runnable.run();
		}
	}

	@Override
	public Pair<HomePresenter, HomeAppRepository> createPair() {
		// The presenter and the repository are created together, and the repository receives the
		// hosting activity.
		return new Pair<>(new HomePresenter(), new HomeAppRepository(getActivity()));
	}
}
