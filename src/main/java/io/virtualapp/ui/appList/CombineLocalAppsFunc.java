/*
 * Stateless singleton zip combiner for the offline load, passing the installed and SD card lists
 * in zip order to AppListPresenter.combineLocalApps.
 */
package io.virtualapp.ui.appList;

import java.util.List;

import rx.functions.Func2;

final class CombineLocalAppsFunc implements Func2 {
	private static final CombineLocalAppsFunc INSTANCE = new CombineLocalAppsFunc();
	private CombineLocalAppsFunc() {
	}
	public static Func2 getInstance() {
		return INSTANCE;
	}
	@Override
	public Object call(Object installedList, Object sdcardList) {
		return AppListPresenter.combineLocalApps((List) installedList, (List) sdcardList);
	}
}
