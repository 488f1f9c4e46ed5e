/*
 * Defines the view, model and presenter roles of the app list screen. The presenter loads apps.
 * The view shows a loading state, then either plain app models or wrapped list rows.
 */
package io.virtualapp.ui.appList;

import com.base.BasePresenter;
import com.base.PresenterAware;

import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.AppModelWarp;
import io.virtualapp.data.repository.RepositoryModel;

import java.util.List;

public interface ListAppContract {
    interface ListAppView extends PresenterAware {
        void showLoading();
        void showApps(List<AppModel> apps);
        void showAppWarps(List<AppModelWarp> warps);
    }

    interface ListAppModel extends RepositoryModel {

    }

    abstract class ListAppPresenter extends BasePresenter<ListAppModel, ListAppView> {
        /**
         * Package-private, so only classes in this package can start a load.
         */
        abstract void loadApps();
    }
}
