package io.virtualapp.utils;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

final class AppInstallAction implements rx.functions.Action1 {
    private final ArrayList apps;

    private AppInstallAction(ArrayList apps) {
        this.apps = apps;
    }

    public static rx.functions.Action1 create(ArrayList apps) {
        return new AppInstallAction(apps);
    }

    @Override
    public void call(Object model) {
        PackageUtils.addSdCardItem(this.apps, (AppModel)model);
    }
}
