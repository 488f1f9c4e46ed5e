package io.virtualapp.ui.appList;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Casts to ArrayList so the offline result reaches the ArrayList overload of showAppList.
 */
final class ShowAppListAction2 implements Action1 {
	private final AppListPresenter presenter;
	private ShowAppListAction2(AppListPresenter presenter) {
		this.presenter = presenter;
	}
	public static Action1 create(AppListPresenter presenter) {
		return new ShowAppListAction2(presenter);
	}
	@Override
	public void call(Object value) {
		presenter.showAppList((ArrayList)value);
	}
}
