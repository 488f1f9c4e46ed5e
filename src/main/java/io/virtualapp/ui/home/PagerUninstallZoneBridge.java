package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards the pager's hot-apps toggle to HomePresenter.onUninstallZoneChanged with the same flag.
 */
final class PagerUninstallZoneBridge implements PagerView.OnHotAppsToggleListener {
    private final HomePresenter target;

    private PagerUninstallZoneBridge(HomePresenter homePresenter) {
        this.target = homePresenter;
    }

    public static PagerView.OnHotAppsToggleListener of(HomePresenter homePresenter) {
        return new PagerUninstallZoneBridge(homePresenter);
    }

    @Override
    public void onHotAppsToggle(boolean inZone) {
        this.target.onUninstallZoneChanged(inZone);
    }
}
