package io.virtualapp.ui.appList;

import java.util.List;

import d.c.b_2;

/**
 * Passes the combined online result to the List overload of showAppList.
 */
final class ShowAppListAction implements b_2 {
	private final AppListPresenter presenter;
	private ShowAppListAction(AppListPresenter presenter) {
		this.presenter = presenter;
	}
	public static b_2 create(AppListPresenter presenter) {
		return new ShowAppListAction(presenter);
	}
	@Override
	public void call(Object value) {
		presenter.showAppList((List)value);
	}
}
