package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards the pager's ads toggle to HomePresenter.onShortcutZoneChanged with the flag unchanged.
 */
final class PagerBoolBridgeB implements PagerView.OnAdsToggleListener {
    private final HomePresenter target;

    private PagerBoolBridgeB(HomePresenter homePresenter) {
        this.target = homePresenter;
    }

    public static PagerView.OnAdsToggleListener of(HomePresenter homePresenter) {
        return new PagerBoolBridgeB(homePresenter);
    }

    @Override
    public void onAdsToggle(boolean z) {
        this.target.onShortcutZoneChanged(z);
    }
}
