package io.virtualapp.ui.appList;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

import d.c.b_2;

/**
 * Appends each SD card AppModel it receives to the shared list as a type 1 item.
 */
final class AddSdCardAppAction implements b_2 {
	private final ArrayList list;
	private AddSdCardAppAction(ArrayList list) {
		this.list = list;
	}
	public static b_2 create(ArrayList list) {
		return new AddSdCardAppAction(list);
	}
	@Override
	public void call(Object value) {
		AppListPresenter.addSdCardApp(list, (AppModel)value);
	}
}
