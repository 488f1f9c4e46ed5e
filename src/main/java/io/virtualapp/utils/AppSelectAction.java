package io.virtualapp.utils;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

final class AppSelectAction implements d.c.b_2 {
    private final ArrayList apps;
    private AppSelectAction(ArrayList apps) {
        this.apps = apps;
    }

    public static d.c.b_2 create(ArrayList apps) {
        return new AppSelectAction(apps);
    }

    @Override
    public void call(Object model) {
        PackageUtils.addAppItem(this.apps, (AppModel)model);
    }
}
