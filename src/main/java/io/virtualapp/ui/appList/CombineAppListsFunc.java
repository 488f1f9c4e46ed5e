package io.virtualapp.ui.appList;

import io.virtualapp.data.pojo.ResponseWrap;

import java.util.List;

import d.c.g;

/**
 * Argument order must match the sources in loadApps: hot, recommended, installed, SD card. The
 * casts fail otherwise.
 */
final class CombineAppListsFunc implements g {
	private static final CombineAppListsFunc INSTANCE = new CombineAppListsFunc();
	private CombineAppListsFunc() {
	}
	public static g getInstance() {
		return INSTANCE;
	}
	@Override
	public Object a(Object hotList, Object recommendedList, Object installedList, Object sdcardList) {
		return AppListPresenter.combineAppLists((ResponseWrap) hotList, (ResponseWrap) recommendedList, (List) installedList, (List) sdcardList);
	}
}
