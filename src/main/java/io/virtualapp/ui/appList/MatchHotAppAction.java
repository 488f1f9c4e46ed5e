/*
 * Action1 holding one HotApp and the shared hot row list. Applied to each installed AppModel, it
 * lets addMatchingHotApp add a row when the package names match, up to the 5-row cap.
 */
package io.virtualapp.ui.appList;

import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.HotApp;

import java.util.ArrayList;

import rx.functions.Action1;

final class MatchHotAppAction implements Action1 {
	private final HotApp app;
	private final ArrayList hotList;
	private MatchHotAppAction(HotApp app, ArrayList hotList) {
		this.app = app;
		this.hotList = hotList;
	}
	public static Action1 create(HotApp app, ArrayList hotList) {
		return new MatchHotAppAction(app, hotList);
	}
	@Override
	public void call(Object value) {
		AppListPresenter.addMatchingHotApp(app, hotList, (AppModel)value);
	}
}
