package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards the pager's hot-apps toggle to HomePresenter.onUninstallZoneChanged with the same flag.
 */
final class PagerBoolBridgeA implements PagerView.OnHotAppsToggleListener {
    private final HomePresenter target;

    private PagerBoolBridgeA(HomePresenter homePresenter) {
        this.target = homePresenter;
    }

    public static PagerView.OnHotAppsToggleListener of(HomePresenter homePresenter) {
        return new PagerBoolBridgeA(homePresenter);
    }

    @Override
    public void onHotAppsToggle(boolean z) {
        this.target.onUninstallZoneChanged(z);
    }
}
