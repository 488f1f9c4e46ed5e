package io.virtualapp.ui.appList;

import java.util.List;

import d.c.f;

/**
 * Argument order must match the offline sources in loadApps: installed first, then SD card.
 */
final class CombineLocalAppsFunc implements f {
	private static final CombineLocalAppsFunc INSTANCE = new CombineLocalAppsFunc();
	private CombineLocalAppsFunc() {
	}
	public static f getInstance() {
		return INSTANCE;
	}
	@Override
	public Object call(Object installedList, Object sdcardList) {
		return AppListPresenter.combineLocalApps((List) installedList, (List) sdcardList);
	}
}
