/*
 * Loads the app config for the settings view as soon as the presenter is bound. A config fetched
 * from the network is saved locally, then delivered to the view. If the request fails, the stream
 * switches to the stored copy. Only when no copy is stored does the error reach PrintErrorAction.
 * The subscription goes into the base class's subscriptions.
 */
package io.virtualapp.ui.setting;

import com.base.util.JsonUtils;
import com.base.util.SchedulerTransformers;

import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;

class SettingPresenter extends SettingContract.SettingPresenterBase {
    @Override
    public void onBind() {
        loadAppConfig();
    }

    public void loadAppConfig() {
        // doOnNext comes before onErrorResumeNext, so only network responses are saved, never the
        // stored copy served on fallback.
        rx.Subscription subscription = ApiClient.getInstance().getApi()
                .fetchConfig()
                .doOnNext(SaveAppConfigAction.getInstance())
                .onErrorResumeNext(ConfigErrorFunc.getInstance())
                .compose(SchedulerTransformers.computeTransformer())
                .subscribe(ApplyConfigAction.create(this), PrintErrorAction.getInstance());
        subscriptions.add(subscription);
    }

    static void saveConfig(ResponseWrap<AppConfig> response) {
        VApp.saveAppConfig(JsonUtils.toJsonString(response.getItems()));
    }

    static rx.Observable fallbackObservable(Throwable e) {
        return rx.Observable.create(FallbackSubscribeAction.create(e));
    }

    // Falls back to the locally stored config when the request fails.
    static void loadLocalConfig(Throwable cause, rx.Subscriber subscriber) {
        AppConfig config = VApp.getAppConfig();
        if (config != null) {
            // Wraps the stored config in a ResponseWrap so applyConfig handles it like a network
            // response.
            ResponseWrap<AppConfig> response = new ResponseWrap<>();
            response.setItems(config);
            subscriber.onNext(response);
        } else {
            // With nothing stored, the original request error is passed on to the error callback.
            subscriber.onError(cause);
        }
    }

    void applyConfig(ResponseWrap<AppConfig> config) {
        // Only the items are passed on; the view never sees the wrapper.
        view.onConfigLoaded(config.getItems());
    }
}
