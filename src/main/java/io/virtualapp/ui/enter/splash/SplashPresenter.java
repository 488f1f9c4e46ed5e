/*
 * Loads the remote app config when the splash view binds and stores it, so later reads through
 * VApp.getConfig see it.
 */
package io.virtualapp.ui.enter.splash;

import com.base.util.JsonUtils;
import com.base.util.SchedulerTransformers;

import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.ResponseWrap;

public class SplashPresenter extends SplashContract.SplashPresenterBase {
    @Override
    public void onBind() {
        view.onSplashStart();
        // On success the response is stored by applyConfig; errors are only printed.
        ApiClient.getInstance().getApi().fetchConfig()
                .compose(SchedulerTransformers.computeTransformer())
                .subscribe(ConfigLoadAction.getInstance(), ErrorLogAction.getInstance());
    }

    /**
     * Stores only the response's items, turned into a JSON string, as the new config.
     */
    static void applyConfig(ResponseWrap responseWrap) {
        VApp.setConfig(JsonUtils.toJsonString(responseWrap.getItems()));
    }
}
