package io.virtualapp.ui.setting;

import com.base.b.JsonUtils;
import com.base.b.SchedulerTransformers;

import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;

class SettingPresenter extends SettingContract.SettingPresenterBase {
    @Override
    public void onBind() {
        loadAppConfig();
    }

    /**
     * The server response is saved before errors are mapped, so only successful responses
     * overwrite the cache. On failure the cached config is emitted instead.
     */
    public void loadAppConfig() {
        d.j subscription = ApiClient.getInstance().getApi()
                .getAppConfig()
                .a(SaveAppConfigAction.getInstance())
                .d(ConfigErrorFunc.getInstance())
                .a(SchedulerTransformers.computeTransformer())
                .a(ApplyConfigAction.create(this), PrintErrorAction.getInstance());
        // Tracked in subscriptions together with the presenter's other work.
        subscriptions.a(subscription);
    }

    static void saveConfig(ResponseWrap<AppConfig> response) {
        // Only the items are stored as JSON. VApp.getAppConfig reads them back for the fallback.
        VApp.saveAppConfig(JsonUtils.toJson(response.getItems()));
    }

    static d.c_2 fallbackObservable(Throwable e) {
        return d.c_2.a(FallbackSubscribeAction.create(e));
    }

    // Falls back to the locally stored config when the request fails.
    static void loadLocalConfig(Throwable cause, d.i_2 subscribe) {
        AppConfig config = VApp.getAppConfig();
        // With no cached config the original request error is passed on and reaches
        // PrintErrorAction.
        if (config != null) {
            ResponseWrap<AppConfig> response = new ResponseWrap<>();
            response.setItems(config);
            subscribe.a(response);
        } else {
            subscribe.a(cause);
        }
    }

    void applyConfig(ResponseWrap<AppConfig> config) {
        // Runs for server and cached configs alike.
        view.onConfigLoaded(config.getItems());
    }
}
