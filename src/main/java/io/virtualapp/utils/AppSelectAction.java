package io.virtualapp.utils;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

final class AppSelectAction implements rx.functions.Action1 {
    private final ArrayList apps;
    private AppSelectAction(ArrayList apps) {
        this.apps = apps;
    }

    public static rx.functions.Action1 create(ArrayList apps) {
        return new AppSelectAction(apps);
    }

    @Override
    public void call(Object model) {
        PackageUtils.addAppItem(this.apps, (AppModel)model);
    }
}
