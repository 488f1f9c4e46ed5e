/*
 * Drives the home screen: it loads the virtual app list, the remote app config and, until the
 * add-app guide is marked done, a short list of hot apps, and hands each result to the view. view,
 * model, activity and subscriptions are inherited, and every Rx subscription made here is added to
 * subscriptions. The config is fetched from the API and saved through VApp; on a fetch error the
 * cached VApp config stands in, and the same config decides in loadAds whether native ads keep
 * polling. Drag events from the launcher switch the delete, uninstall and shortcut zones.
 */
package io.virtualapp.ui.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalvelio.juhe_sdk.interfaces.AdViewNativeListener;
import com.jalvelio.juhe_sdk.manager.AdViewNativeManager;
import com.jalvelio.juhe_sdk.model.natives.NativeAdModel;

import com.base.util.CollectionUtils;
import com.base.util.JsonUtils;
import com.base.util.SchedulerTransformers;

import com.orhanobut.logger.Logger;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.AppModelWarp;
import io.virtualapp.data.entity.HotApp;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.ui.LoadingActivity;
import io.virtualapp.ui.appList.ListAppFragmentNew;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.utils.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePresenter extends HomeContract.HomePresenterBase {


    /**
     * The current ad polling interval, kept so a later loadAds call can stop it before starting
     * another or when ads are turned off.
     */
    private Subscription adSubscription;


    @Override
    public void onBind() {
        loadVirtualApps();
        loadAppConfig();

        // Once.beenDone reports whether the add_app_guide tag was marked done, so hot apps load
        // only before that.
        if (!Once.beenDone("add_app_guide")) {
            loadHotApps();
        }
    }

    /**
     * Any error while starting LoadingActivity is printed and swallowed rather than thrown to the
     * caller.
     */
    public void launchLoadingActivity(AppModel model, int userId) {
        try {
            LoadingActivity.start(activity, model, userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void loadVirtualApps() {
        // The loading bar is shown before every reload; showApps or showError runs once the single
        // emits.
        view.showLoadingBar();
        Observable<List<AppModel>> single = model.getVirtualApps(activity);

        // No scheduler is applied here, so showApps and showError run on whatever thread
        // getVirtualApps emits on.
        Subscription s = single.subscribe(view::showApps, view::showError);
        subscriptions.add(s);
    }

    /**
     * Starting a drag shows the delete layout; ending it returns the view to the launcher.
     */
    public void onDragChanged(boolean dragging) {
        if (dragging) {
            view.showDeleteLayout();
        } else {
            view.showLauncher();
        }
    }

    /**
     * Passes whether the dragged item is over the uninstall zone, so the view can draw it pressed
     * or released.
     */
    public void onUninstallZoneChanged(boolean inZone) {
        if (inZone) {
            view.setUninstallPressed(true);
        } else {
            view.setUninstallPressed(false);
        }
    }

    /**
     * Passes whether the dragged item is over the shortcut zone, so the view can draw it pressed
     * or released.
     */
    public void onShortcutZoneChanged(boolean inZone) {
        if (inZone) {
            view.setCreateShortcutPressed(true);
        } else {
            view.setCreateShortcutPressed(false);
        }
    }

    /**
     * A null model does nothing. Save errors are only printed, yet showOpenAppHint (when requested)
     * and the list reload still run.
     */
    public void saveAppModel(AppModel model, boolean showOpenHint) {
        if (model != null) {
            try {
                this.model.addVirtualApp(model);
                // showAppInstalled shares the try with addVirtualApp, so it is skipped when the
                // add throws.
                view.showAppInstalled(model);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (showOpenHint) {
                view.showOpenAppHint(model);
            }
            loadVirtualApps();
        }
    }

    /**
     * A null model is ignored; removal errors are printed, and no list reload or view update
     * follows here.
     */
    public void uninstallApp(AppModel model) {
        if (model != null) {
            try {
                this.model.removeVirtualApp(model);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void openAppList(View view, Fragment fragment) {
        // Opens ListAppFragmentNew in ContainerActivity with a transition from the given view; the
        // title string and the 5 are passed as given.
        ContainerActivity.startWithTransition(activity, fragment, view, "\u514b\u9686\u5e94\u7528", new ListAppFragmentNew(), 5);
    }


    /**
     * Each onAdFailed calls back with retryCount + 1, so runs with counts 0 to 3 start polling and
     * the fifth call stops the poll. Ads are off only when a config exists and home_ad_open is not 1.
     */
    public void loadAds(final Activity activity, final int retryCount, final int position) {
        // A null activity returns at once without touching any running poll.
        if(activity==null)return;
        AppConfig config = VApp.getAppConfig();
        // Ads stay on when no config has been loaded yet
        boolean enabled = config == null || config.home_ad_open == 1;
        // Example: a null config gives enabled true, so a call with retryCount 2 restarts polling;
        // a config with home_ad_open 0 falls to the else branch for any count.
        if (enabled && retryCount <= 3) {
            // Unsubscribing first keeps a single interval from this field polling at a time.
            if (adSubscription != null) {
                if (!adSubscription.isUnsubscribed()) {
                    adSubscription.unsubscribe();
                }
            }

            final AdViewNativeListener listener = new AdViewNativeListener() {
                @Override
                public void onAdStatusChanged(String s, int i) {

                }

                @Override
                public void onAdRecieved(String s, ArrayList arrayList) {
                    // A random ad from the batch is shown after shuffling; a null or empty list,
                    // or a null view, leaves the current ad alone.
                    if (arrayList != null && !arrayList.isEmpty() && view != null) {
                        Collections.shuffle(arrayList);
                        view.showNativeAd((NativeAdModel) arrayList.get(0));
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    // A failure calls loadAds again with a higher count, which replaces this
                    // interval or, once the count passes 3, stops ads altogether.
                    loadAds(activity, retryCount + 1, position);
                }
            };

            // The first tick fires after 5 seconds and later ticks every 15, all on the main
            // thread.
            adSubscription = Observable.interval(5L, 15L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long tick) {
                    requestAd(activity, position, listener, tick);

                }
            });
            // Tracked in subscriptions along with the other loads started by this presenter.
            subscriptions.add(adSubscription);
        } else if (adSubscription != null) {
            adSubscription.unsubscribe();
        }
    }

    /**
     * 间隔十五秒请求
     */
    final void requestAd(Activity activity, int position, AdViewNativeListener listener, Long tick) {
        // Ticks while the view is paused are skipped, but the interval keeps running.
        if (!view.isPaused()) {
            // Results and failures come back through listener, which either shows an ad or starts
            // a retry.
            AdViewNativeManager.getInstance(activity).requestAd(this.activity, "YOUR_NATIVE_AD_KEY", position, listener);
        }
    }

    public void loadAppConfig() {
        // A successful fetch is written to the VApp config cache before it reaches the view.
        Subscription configSubscription = ApiClient.getInstance().getApi().fetchConfig().doOnNext(new Action1<ResponseWrap<AppConfig>>() {
            @Override
            public void call(ResponseWrap<AppConfig> appConfigResponseWrap) {
                saveAppConfig(appConfigResponseWrap);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<ResponseWrap<AppConfig>>>() {
            @Override
            public Observable<ResponseWrap<AppConfig>> call(final Throwable throwable) {
                return Observable.create(new Observable.OnSubscribe<ResponseWrap<AppConfig>>() {
                    @Override
                    public void call(Subscriber<? super ResponseWrap<AppConfig>> data) {
                        loadCachedConfig(throwable, data);
                    }
                });
            }
        }).compose(SchedulerTransformers.computeTransformer()).subscribe(new Action1<ResponseWrap<AppConfig>>() {
            @Override
            public void call(ResponseWrap<AppConfig> appConfigResponseWrap) {
                applyAppConfig(appConfigResponseWrap);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        subscriptions.add(configSubscription);
    }

    private static void saveAppConfig(ResponseWrap<AppConfig> responseWrap) {
        // Only the items payload is stored, serialized to JSON.
        VApp.saveConfigJson(JsonUtils.toJsonString(responseWrap.getItems()));
    }

    /**
     * Wraps the cached config in a fresh ResponseWrap so downstream code handles it like a network
     * response.
     */
    private static void loadCachedConfig(Throwable throwable, Subscriber data) {
        AppConfig config = VApp.getAppConfig();
        if (config != null) {
            ResponseWrap<AppConfig> d = new ResponseWrap<>();
            d.setItems(config);
            data.onNext(d);
        } else {
            data.onError(throwable);
        }
    }

    /**
     * A response without items is ignored; otherwise the config and its banner list go to the
     * view.
     */
    private void applyAppConfig(ResponseWrap<AppConfig> appConfigResponseWrap) {
        AppConfig config = appConfigResponseWrap.getItems();
        if (config != null) {
            view.showAppConfig(config);
            view.showBanners(config.banner);
        }
    }

    public void loadHotApps() {

        // zip pairs the hot-app response with the installed apps and emits once both have arrived;
        // an error from either goes to logInitError.
        Subscription s = Observable.zip(ApiClient.getInstance().getApi().fetchHotApps(), PackageUtils.loadInstalledApps(activity),
                new Func2<ResponseWrap<List<HotApp>>, List<AppModelWarp>, List<AppModel>>() {
                    public List<AppModel> call(ResponseWrap<List<HotApp>> hotAppResponse, List<AppModelWarp> mAppModelList) {
                        return mergeHotApps(hotAppResponse, mAppModelList);
                    }
                })
                .compose(SchedulerTransformers.computeTransformer())
                .subscribe(new Action1<List<AppModel>>() {
                    public void call(List<AppModel> apps) {
                        showHotApps(apps);
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        logInitError(throwable);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Returns installed apps whose package name matches a hot app, in hot-app order and capped at
     * 3, setting each chosen AppModel's des to the hot app's description. Example: hot apps a, b,
     * c, d all installed yields a, b, c, and d is dropped by the size check.
     */
    private static List<AppModel> mergeHotApps(ResponseWrap<List<HotApp>> hotAppResponse, List<AppModelWarp> mAppModelList) {
        List<AppModel> mAppModels = new ArrayList<>();
        List<HotApp> mHotApps = hotAppResponse.getItems();

        // If either list is empty, the result is an empty list.
        if (!CollectionUtils.isEmpty(mAppModelList) && !CollectionUtils.isEmpty(mHotApps)) {
            for (HotApp hotApp : mHotApps) {
                for (AppModelWarp mAppModelWarp : mAppModelList) {
                    // Null hot apps, models or package names are skipped rather than compared.
                    if (hotApp != null && hotApp.packageName != null
                            && mAppModelWarp.appModel != null && mAppModelWarp.appModel.packageName != null
                            && hotApp.packageName.equals(mAppModelWarp.appModel.packageName) && mAppModels.size() < 3) {
                        mAppModelWarp.appModel.des = hotApp.des;
                        mAppModels.add(mAppModelWarp.appModel);
                    }
                }
            }
        } else {
            mAppModels = new ArrayList<>();
        }

        return mAppModels;
    }

    private void showHotApps(List<AppModel> apps) {
        view.showSpreadApps(apps);
    }

    /**
     * Failures are logged with the initAddAppPop message and otherwise dropped.
     */
    private static void logInitError(Throwable throwable) {
        Logger.e(throwable, "initAddAppPop");
    }


}
