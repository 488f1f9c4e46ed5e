package io.virtualapp.ui.appList;

import java.util.List;

import d.c.b_2;

/**
 * Used by onBind. Passes the list unwrapped to showApps, without the section headers that
 * showAppWarps gets.
 */
final class ViewListAction implements b_2 {
	private final ListAppContract.ListAppView view;
	private ViewListAction(ListAppContract.ListAppView view) {
		this.view = view;
	}
	public static b_2 create(ListAppContract.ListAppView view) {
		return new ViewListAction(view);
	}
	@Override
	public void call(Object value) {
		view.showApps((List)value);
	}
}
