/*
 * Builds the sectioned app list for the list view and hands a picked app back to the calling
 * activity. loadApps zips the server hot and ad responses with the model's installed and SD card
 * app lists. Static helpers fold these into one AppModelWarp list, where type 0 is a section
 * header and type 1 an item row, and the small Action and Func classes in this package call back
 * into those helpers. onBind instead loads a single source chosen by sourceType. The subscriptions
 * made by loadApps and onBind go into the shared subscriptions collection.
 */
package io.virtualapp.ui.appList;

import android.app.Activity;
import android.content.Intent;

import com.base.util.CollectionUtils;
import com.base.util.NetworkUtils;
import com.base.util.SchedulerTransformers;
import com.lody.virtual.client.core.VirtualCore;

import rx.Observable;
import rx.Subscription;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.AppModelWarp;
import io.virtualapp.data.entity.HotApp;
import io.virtualapp.data.pojo.AdApp;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class AppListPresenter extends ListAppContract.ListAppPresenter {

	/**
	 * Set at construction; onBind reads 0 as installed apps and any other value as SD card apps.
	 */
	private int sourceType;

	public AppListPresenter(int sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * Puts the chosen AppModel in the result Intent under the APP_MODEL extra key, marks the
	 * result OK and finishes the activity, so the caller receives it as its activity result.
	 */
	public void returnResult(AppModel data){
		Intent intent = new Intent();
		intent.putExtra("com.ldzs.virtualapp.extra.APP_MODEL", data);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	@Override
	void loadApps() {
		Subscription s;
		// Offline, both network requests are skipped and only the installed and SD card lists are
		// combined, so no hot or recommended sections appear. A failed server call counts as an
		// empty answer, so the local sections still show.
		if (NetworkUtils.isConnected(activity)) {
			// zip calls the combiner only once every one of the four sources has emitted a value,
			// so the list appears only after the slowest source answers; computeTransformer
			// applies the schedulers from SchedulerTransformers.
			s = Observable.zip(
							ApiClient.getInstance().getApi().fetchHotApps().onErrorReturn(e -> new ResponseWrap<>()),
							ApiClient.getInstance().getApi().fetchAdApps().onErrorReturn(e -> new ResponseWrap<>()),
							model.getInstalledApps(activity),
							model.getSdCardApps(activity),
							CombineAppListsFunc.getInstance())
					.compose(SchedulerTransformers.computeTransformer())
					.subscribe(ShowAppListAction.create(this), LogErrorAction.getInstance());
		} else {
			s = Observable.zip(
							model.getInstalledApps(activity),
							model.getSdCardApps(activity),
							CombineLocalAppsFunc.getInstance())
					.compose(SchedulerTransformers.computeTransformer())
					.subscribe(ShowLocalAppListAction.create(this), LogLocalErrorAction.getInstance());
		}
		subscriptions.add(s);
	}

	/**
	 * Sections come in the order hot, recommended, installed, SD card. Observable.from with no
	 * scheduler runs synchronously, so each temporary list is complete before its size is checked.
	 * Example: two hot matches and no ads give a hot section of 3 entries (header plus 2 rows) and
	 * no recommended section.
	 */
	static List combineAppLists(ResponseWrap hotList, ResponseWrap recommendedList, List installedList, List sdcardList) {
		ArrayList<AppModelWarp> warps = new ArrayList<>();
		//hot
		if (!CollectionUtils.isEmpty((List) hotList.getItems())) {
			ArrayList<AppModelWarp> hotWrap = new ArrayList<>();
			Observable
					.from((Iterable) hotList.getItems())
					.subscribe(AddHotAppAction.create(installedList, hotWrap));

			// A hot header is added only when at least one hot app matched, so a server list with
			// no matches adds nothing.
			if (hotWrap.size() > 0) {
				// The header is inserted at index 0 after filling, because the number of matches
				// is unknown until the stream ends.
				hotWrap.add(0, new AppModelWarp(0,"热门应用"));
				warps.addAll(hotWrap);
			}
		}

		//recommend
		if (!CollectionUtils.isEmpty((List) recommendedList.getItems())) {
			ArrayList<AppModelWarp> recommendWrap = new ArrayList<>();
			// Ad apps whose package is already installed on the device are dropped by
			// NotInstalledFilter before being added.
			Observable.from((Iterable) recommendedList.getItems())
					.filter(NotInstalledFilter.getInstance())
					.subscribe(AddAdAppAction.create(recommendWrap));

			if (recommendWrap.size() > 0) {
				recommendWrap.add(0, new AppModelWarp(0,"应用推荐"));
				warps.addAll(recommendWrap);
			}
		}

		//installed
		if (!CollectionUtils.isEmpty(installedList)) {
			warps.add(new AppModelWarp(0,"已安装应用"));
			Observable.from(installedList)
					.subscribe(AddInstalledAppItemAction.create(warps));
		}

		//sdcard
		if (!CollectionUtils.isEmpty(sdcardList)) {
			warps.add(new AppModelWarp(0,"SD卡应用"));
			Observable.from(sdcardList).subscribe(AddSdCardAppItemAction.create(warps));
		}
		return warps;
	}

	/**
	 * For one hot app, scans every installed app, so the total work is the hot count times the
	 * installed count.
	 */
	static void addHotAppsToList(List installedList, ArrayList<AppModelWarp> hotWrap, HotApp item) {
		Observable.from(installedList).subscribe(MatchHotAppAction.create(item, hotWrap));
	}

	static void addMatchingHotApp(HotApp item, ArrayList<AppModelWarp> hotList, AppModel model) {
		// Adds the installed app as a hot row only when its package name equals the hot app's, the
		// package is not yet installed in VirtualCore, and fewer than 5 hot rows exist. The hot
		// description overwrites model.des on the shared AppModel. Example: once hotList holds 5
		// rows, a sixth match is skipped, so the section holds at most 6 entries with its header.
		if (item != null && item.packageName != null && item.packageName.equals(model.packageName)
				&& !VirtualCore.get().isAppInstalled(item.packageName) && hotList.size() < 5) {
			model.des = item.des;
			hotList.add(new AppModelWarp(1,model));
		}
	}

	/**
	 * Returns true when the package is absent from the device, which keeps the ad in the filtered
	 * stream.
	 */
	static Boolean isNotInstalled(AdApp item) {
		return !PackageUtils.isPackageInstalled(item._package);
	}

	static void addAdApp(ArrayList<AppModelWarp> list, AdApp item) {
		list.add(new AppModelWarp(1,item));
	}

	static void addInstalledAppItem(ArrayList<AppModelWarp> list, AppModel item) {
		list.add(new AppModelWarp(1,item));
	}
	static void addSdCardAppItem(ArrayList<AppModelWarp> list, AppModel item) {
		list.add(new AppModelWarp(1,item));
	}


	void showAppList(List list) {
		view.showAppWarps(list);
	}

	/**
	 * Offline counterpart of combineAppLists with only the installed and SD card sections; when
	 * both inputs are empty, the result is an empty list.
	 */
	static ArrayList combineLocalApps(List installedList, List sdcardList) {
		ArrayList<AppModelWarp> warps = new ArrayList<>();

		if (!CollectionUtils.isEmpty(installedList)) {
			warps.add(new AppModelWarp(0,"已安装应用"));
			Observable.from(installedList).subscribe(AddInstalledAppAction.create(warps));
		}
		if (!CollectionUtils.isEmpty(sdcardList)) {
			warps.add(new AppModelWarp(0,"SD卡应用"));
			Observable.from(sdcardList).subscribe(AddSdCardAppAction.create(warps));
		}
		return warps;
	}

	static void addInstalledApp(ArrayList<AppModelWarp> list, AppModel model) {
		list.add(new AppModelWarp(1,model));
	}

	static void addSdCardApp(ArrayList<AppModelWarp> list, AppModel model) {
		list.add(new AppModelWarp(1,model));
	}

	void showAppList(ArrayList list) {
		view.showAppWarps(list);
	}

	@Override
	public void onBind() {
		view.showLoading();
		// The raw model list goes to view.showApps, not the sectioned showAppWarps, so no headers
		// are shown here.
		if(sourceType ==0 ) {
			subscriptions.add(model.getInstalledApps(activity).subscribe(ViewListAction.create(view)));
		}else{
			subscriptions.add(model.getSdCardApps(activity).subscribe(ViewListAction.create(view)));
		}

	}
}
