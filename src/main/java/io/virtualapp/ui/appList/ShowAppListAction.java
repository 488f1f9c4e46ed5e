/*
 * onNext handler for the online load. It passes the combined sectioned list to the presenter's
 * List overload of showAppList, which forwards it to the view.
 */
package io.virtualapp.ui.appList;

import java.util.List;

import rx.functions.Action1;

final class ShowAppListAction implements Action1 {
	private final AppListPresenter presenter;
	private ShowAppListAction(AppListPresenter presenter) {
		this.presenter = presenter;
	}
	public static Action1 create(AppListPresenter presenter) {
		return new ShowAppListAction(presenter);
	}
	@Override
	public void call(Object value) {
		presenter.showAppList((List)value);
	}
}
