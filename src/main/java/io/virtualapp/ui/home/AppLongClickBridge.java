package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;


/**
 * Returns the owner's result, which tells the view whether the long click was consumed.
 */
final class AppLongClickBridge implements View.OnLongClickListener {
    private final AppModel model;
    private final HomeFragment$MyLaunchpadAdapter$1 target;

    private AppLongClickBridge(HomeFragment$MyLaunchpadAdapter$1 owner, AppModel appModel) {
        this.target = owner;
        this.model = appModel;
    }

    public static View.OnLongClickListener of(HomeFragment$MyLaunchpadAdapter$1 owner, AppModel appModel) {
        return new AppLongClickBridge(owner, appModel);
    }

    @Override
    public boolean onLongClick(View view) {
        return HomeFragment$MyLaunchpadAdapter$1.access$6600(this.target, this.model, view);
    }
}
