/*
 * Action1 that holds one AppListPresenter. Each emitted value is cast to a raw ArrayList and
 * handed to presenter.showAppList. A value of any other type throws ClassCastException, and a null
 * passes the cast.
 */
package io.virtualapp.ui.appList;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Casts to ArrayList so the offline result reaches the ArrayList overload of showAppList.
 */
final class ShowLocalAppListAction implements Action1 {
	private final AppListPresenter presenter;
	private ShowLocalAppListAction(AppListPresenter presenter) {
		this.presenter = presenter;
	}
	public static Action1 create(AppListPresenter presenter) {
		return new ShowLocalAppListAction(presenter);
	}
	@Override
	public void call(Object value) {
		presenter.showAppList((ArrayList)value);
	}
}
