/*
 * Loads the app config when bound and runs an automatic version check on request, reporting
 * results to the view. Config responses are saved as JSON before delivery. If the request fails,
 * the last saved config is emitted in its place, and the error reaches the subscriber only when
 * nothing is saved. The small Action and Func classes in this package forward rx callbacks into
 * the static and instance methods here.
 */
package io.virtualapp.ui.more;

import com.base.util.JsonUtils;
import com.base.util.SchedulerTransformers;

import rx.Subscriber;

import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;

class MorePresenterImpl extends MoreContract.MorePresenter {
  @Override
  public void onBind() {
    loadConfig();
  }

  public void loadConfig() {
    // doOnNext comes before onErrorResumeNext, so only fresh responses are saved; a config emitted
    // from the cache is not written back.
    rx.Subscription subscription = ApiClient.getInstance().getApi().fetchConfig()
        .doOnNext(ConfigSuccessAction.instance())
        .onErrorResumeNext(ConfigErrorFunc.instance())
        .compose(SchedulerTransformers.computeTransformer())
        .subscribe(ConfigApplyAction.create(this), PrintErrorAction.instance());
    subscriptions.add(subscription);
  }

  static void saveConfig(ResponseWrap result) {
    VApp.saveAppConfig(JsonUtils.toJsonString(result.getItems()));
  }

  static rx.Observable configError(Throwable throwable) {
    return rx.Observable.create(ConfigFallbackFunc.create(throwable));
  }

  // Falls back to the cached config when loading fails
  static void fallbackConfig(Throwable throwable,Subscriber emitter) {
      AppConfig appConfig=VApp.getAppConfig();
      // The cached config is wrapped in a new ResponseWrap so subscribers get the same shape as a
      // network response.
      if (appConfig!=null){
        ResponseWrap<AppConfig> result=new ResponseWrap<>();
        result.setItems(appConfig);
        emitter.onNext(result);
      }else {
        emitter.onError(throwable);
      }
  }
  void applyConfig(ResponseWrap data) {
    view.onConfigLoaded((AppConfig) data.getItems());
  }

  public void checkVersion(){
    rx.Subscription subscription= ApiClient.getInstance().getApi().fetchUpgrade()
        .compose(SchedulerTransformers.ioTransformer())
        .subscribe(VersionResultAction.create(this),VersionLogErrorAction.instance());
    subscriptions.add(subscription);
  }
  final void handleVersion(ResponseWrap result) {
    VersionInfo versionInfo=(VersionInfo)result.getItems();
    // With null items the view is not called at all.
    if (versionInfo != null) {
      view.onVersionFound(versionInfo);
    }
  }

  static void logError(Throwable throwable) {
    com.orhanobut.logger.Logger.e(throwable, "getVersionInfo");
  }
}
