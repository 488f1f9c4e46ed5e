package io.virtualapp.ui.appList;

import io.virtualapp.data.pojo.AdApp;

import d.c.e_2;

/**
 * Keeps an AdApp only when PackageUtils reports its package as not installed.
 */
final class NotInstalledFilter implements e_2 {
	private static final NotInstalledFilter INSTANCE = new NotInstalledFilter();
	private NotInstalledFilter() {
	}
	public static e_2 getInstance() {
		return INSTANCE;
	}
	@Override
	public Object call(Object value) {
		return AppListPresenter.isNotInstalled((AdApp) value);
	}
}
