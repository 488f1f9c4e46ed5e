package io.virtualapp.ui.appList;

import java.util.ArrayList;

import d.c.b_2;

/**
 * Casts to ArrayList so the offline result reaches the ArrayList overload of showAppList.
 */
final class ShowAppListAction2 implements b_2 {
	private final AppListPresenter presenter;
	private ShowAppListAction2(AppListPresenter presenter) {
		this.presenter = presenter;
	}
	public static b_2 create(AppListPresenter presenter) {
		return new ShowAppListAction2(presenter);
	}
	@Override
	public void call(Object value) {
		presenter.showAppList((ArrayList)value);
	}
}
