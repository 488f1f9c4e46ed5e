package io.virtualapp.ui.more;

import com.base.b.JsonUtils;
import com.base.b.SchedulerTransformers;

import d.i_2;

import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;

/**
 * Loads the app config on bind and checks for a newer version. Results reach the view through the
 * small action classes.
 */
class MorePresenterImpl extends MoreContract.MorePresenter {
  @Override
  public void onBind() {
    loadConfig();
  }

  public void loadConfig() {
    // Steps run in this order: save the response, substitute the cached config on error, switch
    // scheduler, then apply to the view or print the error.
    d.j subscription = ApiClient.getInstance().getApi().getAppConfig()
        .a(ConfigSuccessAction.instance())
        .d(ConfigErrorFunc.instance())
        .a(SchedulerTransformers.computeTransformer())
        .a(ConfigSaveAction.create(this), PrintErrorAction.instance());
    subscriptions.a(subscription);
  }

  /**
   * Stores the items as JSON, and fallbackConfig later reads the config back through
   * VApp.getAppConfig.
   */
  static void saveConfig(ResponseWrap result) {
    VApp.saveAppConfig(JsonUtils.toJsonString(result.getItems()));
  }

  static d.c_2 configError(Throwable throwable) {
    return d.c_2.a(ConfigFallbackFunc.create(throwable));
  }

  // Falls back to the cached config when loading fails
  static void fallbackConfig(Throwable throwable,i_2 emitter) {
      // With no cached config the original error is passed on, ending in PrintErrorAction.
      AppConfig mAppConfig=VApp.getAppConfig();
      if (mAppConfig!=null){
        ResponseWrap<AppConfig> result=new ResponseWrap<>();
        result.setItems(mAppConfig);
        emitter.a(result);
      }else {
        emitter.a(throwable);
      }
  }
  void applyConfig(ResponseWrap data) {
    view.onConfigLoaded((AppConfig) data.getItems());
  }

  public void checkVersion(){
    d.j subscription= ApiClient.getInstance().getApi().getVersionInfo()
        .a(SchedulerTransformers.ioTransformer())
        .a(VersionResultAction.create(this),VersionLogErrorAction.instance());
    subscriptions.a(subscription);
  }
  /**
   * Only a non-null version marks the label. A null item changes nothing.
   */
  final void handleVersion(ResponseWrap result) {
    VersionInfo versionInfo=(VersionInfo)result.getItems();
    if (versionInfo != null) {
      view.onVersionFound(versionInfo);
    }
  }

  static void logError(Throwable throwable) {
    com.e.a.e_2.a(throwable, "getVersionInfo");
  }
}
