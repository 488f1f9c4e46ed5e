/*
 * Relays PagerView's OnEnterCrashListener events to HomePresenter.onUninstallZoneChanged. Nothing
 * is filtered or remembered here, so every event the pager fires, true or false, reaches the
 * presenter.
 */
package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards the pager's uninstall-zone flag to HomePresenter.onUninstallZoneChanged with the same flag.
 */
final class PagerUninstallZoneBridge implements PagerView.OnEnterCrashListener {
    private final HomePresenter target;

    private PagerUninstallZoneBridge(HomePresenter homePresenter) {
        this.target = homePresenter;
    }

    public static PagerView.OnEnterCrashListener of(HomePresenter homePresenter) {
        return new PagerUninstallZoneBridge(homePresenter);
    }

    @Override
    public void onEnterCrash(boolean inZone) {
        this.target.onUninstallZoneChanged(inZone);
    }
}
