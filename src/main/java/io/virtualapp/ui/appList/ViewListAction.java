/*
 * Action1 used by onBind that hands each emitted app list straight to view.showApps, without
 * section headers.
 */
package io.virtualapp.ui.appList;

import java.util.List;

import rx.functions.Action1;

final class ViewListAction implements Action1 {
	private final ListAppContract.ListAppView view;
	private ViewListAction(ListAppContract.ListAppView view) {
		this.view = view;
	}
	public static Action1 create(ListAppContract.ListAppView view) {
		return new ViewListAction(view);
	}
	@Override
	public void call(Object value) {
		view.showApps((List)value);
	}
}
