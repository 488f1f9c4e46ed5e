/*
 * An Rx Action1 that casts each emitted item to AppModel and passes it, with the captured list, to
 * PackageUtils.addSdCardItem; any other item type throws ClassCastException.
 */
package io.virtualapp.utils;

import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

final class AddSdCardItemAction implements rx.functions.Action1 {
    private final ArrayList apps;

    private AddSdCardItemAction(ArrayList apps) {
        this.apps = apps;
    }

    public static rx.functions.Action1 create(ArrayList apps) {
        return new AddSdCardItemAction(apps);
    }

    @Override
    public void call(Object model) {
        PackageUtils.addSdCardItem(this.apps, (AppModel)model);
    }
}
