/*
 * Runnable that defers showing the open-app hint. It stores the fragment, an AppModel and a view,
 * and run calls showOpenAppHintPopup with that model and view. The fragment and view stay
 * reachable until the task runs or is dropped.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;


/**
 * Captures the app and its view when created. run() passes those captured values, not current
 * ones, to the fragment.
 */
final class OpenAppHintTask implements Runnable {
    private final HomeFragment target;
    private final AppModel model;
    private final View view;

    private OpenAppHintTask(HomeFragment homeFragment, AppModel appModel, View view) {
        this.target = homeFragment;
        this.model = appModel;
        this.view = view;
    }

    public static Runnable of(HomeFragment homeFragment, AppModel appModel, View view) {
        return new OpenAppHintTask(homeFragment, appModel, view);
    }

    @Override
    public void run() {
        this.target.showOpenAppHintPopup(this.model, this.view);
    }
}
