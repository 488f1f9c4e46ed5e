package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards the pager's ads toggle to HomePresenter.setAdsVisible with the flag unchanged.
 */
final class PagerBoolBridgeB implements PagerView.OnEnterCreateShortCutListener {
    private final HomePresenter target;

    private PagerBoolBridgeB(HomePresenter homePresenter) {
        this.target = homePresenter;
    }

    public static PagerView.OnEnterCreateShortCutListener of(HomePresenter homePresenter) {
        return new PagerBoolBridgeB(homePresenter);
    }

    @Override
    public void onEnterCreateShortCut(boolean z) {
        this.target.setAdsVisible(z);
    }
}
