package io.virtualapp.utils;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

final class AppInstallAction implements d.c.b_2 {
    private final ArrayList apps;

    private AppInstallAction(ArrayList apps) {
        this.apps = apps;
    }

    public static d.c.b_2 create(ArrayList apps) {
        return new AppInstallAction(apps);
    }

    @Override
    public void call(Object model) {
        PackageUtils.addSdCardItem(this.apps, (AppModel)model);
    }
}
