/*
 * Action1 used by combineLocalApps: each emitted AppModel is appended to the captured list as a
 * type-1 item row after the SD card header.
 */
package io.virtualapp.ui.appList;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

import rx.functions.Action1;

final class AddSdCardAppAction implements Action1 {
	private final ArrayList list;
	private AddSdCardAppAction(ArrayList list) {
		this.list = list;
	}
	public static Action1 create(ArrayList list) {
		return new AddSdCardAppAction(list);
	}
	@Override
	public void call(Object value) {
		AppListPresenter.addSdCardApp(list, (AppModel)value);
	}
}
