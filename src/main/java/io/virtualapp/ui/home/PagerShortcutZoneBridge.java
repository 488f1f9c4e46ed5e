package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards the pager's ads toggle to HomePresenter.onShortcutZoneChanged with the flag unchanged.
 */
final class PagerShortcutZoneBridge implements PagerView.OnAdsToggleListener {
    private final HomePresenter target;

    private PagerShortcutZoneBridge(HomePresenter homePresenter) {
        this.target = homePresenter;
    }

    public static PagerView.OnAdsToggleListener of(HomePresenter homePresenter) {
        return new PagerShortcutZoneBridge(homePresenter);
    }

    @Override
    public void onAdsToggle(boolean inZone) {
        this.target.onShortcutZoneChanged(inZone);
    }
}
