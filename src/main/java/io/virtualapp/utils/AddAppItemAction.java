/*
 * An Rx Action1 that casts each emitted item to AppModel and passes it, with the captured list, to
 * PackageUtils.addAppItem; an item of another type throws ClassCastException.
 */
package io.virtualapp.utils;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

final class AddAppItemAction implements rx.functions.Action1 {
    private final ArrayList apps;
    private AddAppItemAction(ArrayList apps) {
        this.apps = apps;
    }

    public static rx.functions.Action1 create(ArrayList apps) {
        return new AddAppItemAction(apps);
    }

    @Override
    public void call(Object model) {
        PackageUtils.addAppItem(this.apps, (AppModel)model);
    }
}
