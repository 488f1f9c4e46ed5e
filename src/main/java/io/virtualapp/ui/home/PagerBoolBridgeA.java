package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards the pager's hot-apps toggle to HomePresenter.setHotAppsVisible with the same flag.
 */
final class PagerBoolBridgeA implements PagerView.OnEnterCrashListener {
    private final HomePresenter target;

    private PagerBoolBridgeA(HomePresenter homePresenter) {
        this.target = homePresenter;
    }

    public static PagerView.OnEnterCrashListener of(HomePresenter homePresenter) {
        return new PagerBoolBridgeA(homePresenter);
    }

    @Override
    public void onEnterCrash(boolean z) {
        this.target.setHotAppsVisible(z);
    }
}
