/*
 * Groups the home screen's presenter, model and view types into one contract, so the presenter
 * base is typed by the model and view it works with.
 */
package io.virtualapp.ui.home;

import com.jalvelio.juhe_sdk.model.natives.NativeAdModel;
import com.base.BasePresenter;
import com.base.PresenterAware;

import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.Banner;
import io.virtualapp.data.repository.RepositoryModel;

import java.util.List;

public interface HomeContract {

    /**
     * Concrete home presenters extend this class, which binds BasePresenter to HomeModel and
     * HomeView.
     */
    public static abstract class HomePresenterBase extends BasePresenter<HomeModel, HomeView> {
    }

    /**
     * Adds nothing to RepositoryModel; it only names the model type that the home presenter uses.
     */
    public interface HomeModel extends RepositoryModel {
    }

    /**
     * Screen callbacks driven by the presenter. setUninstallPressed and setCreateShortcutPressed
     * take a flag; the other show methods take the data to display.
     */
    public interface HomeView extends PresenterAware {
        void showLoadingBar();

        boolean isPaused();

        void showDeleteLayout();

        void showAppConfig(AppConfig appConfig);

        void showAppInstalled(AppModel appModel);

        void showOpenAppHint(AppModel appModel);

        void showApps(List<AppModel> list);

        void showBanners(List<Banner> list);

        void showError(Throwable e);

        void showLauncher();

        void setUninstallPressed(boolean pressed);

        void showNativeAd(NativeAdModel nativeAdModel);

        void setCreateShortcutPressed(boolean pressed);

        void showSpreadApps(List<AppModel> list);
    }
}
