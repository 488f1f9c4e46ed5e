/*
 * Contract for loading lists of AppModel as rx Observables from installed packages, the SD card
 * and virtual apps, and for adding or removing a virtual app, either of which may throw.
 */
package io.virtualapp.data.repository;

import android.content.Context;

import com.base.BaseModel;

import rx.Observable;

import io.virtualapp.data.entity.AppModel;

import java.util.List;

public interface RepositoryModel extends BaseModel {

    Observable<List<AppModel>> getInstalledApps(Context context);

    Observable<List<AppModel>> getSdCardApps(Context context);

    Observable<List<AppModel>> getVirtualApps(Context context);

    void addVirtualApp(AppModel model)throws Throwable;

    void removeVirtualApp(AppModel model)throws Throwable;

}
