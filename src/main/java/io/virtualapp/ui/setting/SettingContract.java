/*
 * Links the settings view and presenter types. The view receives the loaded AppConfig, and the
 * presenter base fixes BasePresenter to an empty model and this view.
 */
package io.virtualapp.ui.setting;

import com.base.BasePresenter;
import com.base.EmptyModel;
import com.base.PresenterAware;

import io.virtualapp.data.pojo.AppConfig;

public interface SettingContract {

    interface SettingView extends PresenterAware {
        void onConfigLoaded(AppConfig config);
    }

    abstract class SettingPresenterBase extends BasePresenter<EmptyModel, SettingView> {

    }
}
