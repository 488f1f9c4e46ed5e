/*
 * Stateless singleton zip combiner for the online load. It casts the four emitted values in zip
 * order (hot response, ad response, installed list, SD card list) and passes them to
 * AppListPresenter.combineAppLists.
 */
package io.virtualapp.ui.appList;

import io.virtualapp.data.pojo.ResponseWrap;

import java.util.List;

import rx.functions.Func4;

final class CombineAppListsFunc implements Func4 {
	private static final CombineAppListsFunc INSTANCE = new CombineAppListsFunc();
	private CombineAppListsFunc() {
	}
	public static Func4 getInstance() {
		return INSTANCE;
	}
	@Override
	public Object call(Object hotList, Object recommendedList, Object installedList, Object sdcardList) {
		return AppListPresenter.combineAppLists((ResponseWrap) hotList, (ResponseWrap) recommendedList, (List) installedList, (List) sdcardList);
	}
}
