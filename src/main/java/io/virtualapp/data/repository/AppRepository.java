/*
 * Supplies three app lists as Observables and installs apps into, or removes them from, the
 * VirtualCore engine. The installed and SD card lists come from PackageUtils, and the cloned list
 * is built here from VirtualCore's installed apps. All three pass through the same
 * SchedulerTransformers.ioTransformer. The add and remove calls run on the caller's thread and
 * report failure by throwing IllegalStateException.
 */
package io.virtualapp.data.repository;

import android.content.Context;

import com.base.util.SchedulerTransformers;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import io.virtualapp.data.entity.AppModel;
import io.virtualapp.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The phone's apps, the APKs on the SD card and the apps cloned into the engine. The lists load
 * on an io thread and are delivered on the main thread.
 */
public class AppRepository implements RepositoryModel {

    /**
     * The context argument is ignored, because each query takes its own context.
     */
    public AppRepository(Context context) {
    }

    @Override
    public Observable<List<AppModel>> getInstalledApps(Context context) {
        return PackageUtils.observeInstalledApps(context).compose(SchedulerTransformers.<List<AppModel>>ioTransformer());
    }

    @Override
    public Observable<List<AppModel>> getSdCardApps(Context context) {
        return PackageUtils.observeSdCardApps(context).compose(SchedulerTransformers.<List<AppModel>>ioTransformer());
    }

    @Override
    public Observable<List<AppModel>> getVirtualApps(Context context) {
        // fromCallable waits for a subscriber before running loadVirtualApps. Each subscription
        // therefore reads the engine's list afresh, and an exception thrown while loading reaches
        // onError.
        return Observable.fromCallable(() -> loadVirtualApps(context))
                .compose(SchedulerTransformers.<List<AppModel>>ioTransformer());
    }

    private static List<AppModel> loadVirtualApps(Context context) {
        List<AppModel> models = new ArrayList<>();
        // Each InstalledAppInfo becomes one AppModel, in the engine's order. An engine with no
        // apps yields an empty list, not null.
        for (InstalledAppInfo info : VirtualCore.get().getInstalledApps(0)) {
            models.add(new AppModel(context, info));
        }
        return models;
    }

    /**
     * Installs the app's APK into the engine; a failed install throws with the engine's error.
     */
    @Override
    public void addVirtualApp(AppModel model) throws Throwable {
        InstallResult result = VirtualCore.get().installPackage(model.path, 0);
        if (!result.isSuccess) {
            throw new IllegalStateException(result.error);
        }
    }

    @Override
    public void removeVirtualApp(AppModel model) throws Throwable {
        // A false result from uninstallPackage becomes an exception naming the package, so callers
        // see this failure the same way as a failed install in addVirtualApp.
        if (!VirtualCore.get().uninstallPackage(model.packageName)) {
            throw new IllegalStateException("Not installed: " + model.packageName);
        }
    }
}
