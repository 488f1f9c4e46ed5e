package io.virtualapp.ui.appList;

import io.virtualapp.data.entity.AppModel;

import java.util.List;

/**
 * Forwards a loaded app list to the view's showApps. The incoming Object is cast unchecked to
 * List<AppModel>.
 */
final class ListLoadedAction implements d.c.b_2 {
    private final ListAppContract.ListAppView view;

    private ListLoadedAction(ListAppContract.ListAppView view) {
        this.view = view;
    }

    public static d.c.b_2 create(ListAppContract.ListAppView view) {
        return new ListLoadedAction(view);
    }

    @Override
    public void call(Object o) {
        List<AppModel> appModels = (List<AppModel>) o;
        view.showApps(appModels);
    }
}
