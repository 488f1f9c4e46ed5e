/*
 * Rx callback that takes a loaded app list and passes it to the view's showApps. Instances come
 * only from create.
 */
package io.virtualapp.ui.appList;

import io.virtualapp.data.entity.AppModel;

import java.util.List;

final class ListLoadedAction implements rx.functions.Action1 {
    private final ListAppContract.ListAppView view;

    private ListLoadedAction(ListAppContract.ListAppView view) {
        this.view = view;
    }

    public static rx.functions.Action1 create(ListAppContract.ListAppView view) {
        return new ListLoadedAction(view);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a list of AppModel. This cast is not checked against the
        // element type at runtime.
        List<AppModel> appModels = (List<AppModel>) o;
        view.showApps(appModels);
    }
}
