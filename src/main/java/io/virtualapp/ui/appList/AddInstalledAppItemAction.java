/*
 * Action1 bound to one ArrayList. Each call passes that list and the value, cast to AppModel, to
 * AppListPresenter.addInstalledAppItem, so repeated calls build up the same list.
 */
package io.virtualapp.ui.appList;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Appends each AppModel it receives as a type 1 item. combineAppLists feeds it the installed apps.
 */
final class AddInstalledAppItemAction implements Action1 {
	private final ArrayList list;
	private AddInstalledAppItemAction(ArrayList list) {
		this.list = list;
	}
	public static Action1 create(ArrayList list) {
		return new AddInstalledAppItemAction(list);
	}
	@Override
	public void call(Object value) {
		// A value that is not an AppModel throws ClassCastException here.
		AppListPresenter.addInstalledAppItem(list, (AppModel)value);
	}
}
