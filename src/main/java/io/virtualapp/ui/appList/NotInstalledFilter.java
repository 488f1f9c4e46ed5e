/*
 * Singleton predicate for Observable.filter over ad apps. It returns the Boolean from
 * isNotInstalled, so ads for packages already on the device are dropped.
 */
package io.virtualapp.ui.appList;

import io.virtualapp.data.pojo.AdApp;

import rx.functions.Func1;

final class NotInstalledFilter implements Func1 {
	private static final NotInstalledFilter INSTANCE = new NotInstalledFilter();
	private NotInstalledFilter() {
	}
	public static Func1 getInstance() {
		return INSTANCE;
	}
	@Override
	public Object call(Object value) {
		return AppListPresenter.isNotInstalled((AdApp) value);
	}
}
