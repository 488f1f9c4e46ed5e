/*
 * Adapts AppListPresenter.addAdApp to an RxJava Action1, so each emitted AdApp is appended to the
 * captured list as a type-1 item row.
 */
package io.virtualapp.ui.appList;

import io.virtualapp.data.pojo.AdApp;

import java.util.ArrayList;

import rx.functions.Action1;

final class AddAdAppAction implements Action1 {
	private final ArrayList list;
	private AddAdAppAction(ArrayList list) {
		this.list = list;
	}
	public static Action1 create(ArrayList list) {
		return new AddAdAppAction(list);
	}
	@Override
	public void call(Object value) {
		AppListPresenter.addAdApp(list, (AdApp)value);
	}
}
