/*
 * Wraps AppListPresenter.addHotAppsToList as an Action1, so each emitted HotApp is checked against
 * the captured installed-app list. Matches go into the shared hotWrap list, which combineAppLists
 * creates and reads back after the stream ends.
 */
package io.virtualapp.ui.appList;

import io.virtualapp.data.entity.HotApp;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

final class AddHotAppAction implements Action1 {
	private final List installedList;
	private final ArrayList hotWrap;
	private AddHotAppAction(List installedList, ArrayList hotWrap) {
		this.installedList = installedList;
		this.hotWrap = hotWrap;
	}
	public static Action1 create(List installedList, ArrayList hotWrap) {
		return new AddHotAppAction(installedList, hotWrap);
	}
	@Override
	public void call(Object value) {
		AppListPresenter.addHotAppsToList(installedList, hotWrap, (HotApp)value);
	}
}
