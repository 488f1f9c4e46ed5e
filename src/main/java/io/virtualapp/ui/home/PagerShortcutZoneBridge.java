/*
 * Listener that relays PagerView's enter-create-shortcut events to HomePresenter. Each true or
 * false reaches onShortcutZoneChanged as is, and repeated values are not filtered, so the
 * presenter sees every event the pager fires.
 */
package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;


/**
 * Forwards the pager's shortcut-zone flag to HomePresenter.onShortcutZoneChanged with the flag unchanged.
 */
final class PagerShortcutZoneBridge implements PagerView.OnEnterCreateShortCutListener {
    private final HomePresenter target;

    private PagerShortcutZoneBridge(HomePresenter homePresenter) {
        this.target = homePresenter;
    }

    public static PagerView.OnEnterCreateShortCutListener of(HomePresenter homePresenter) {
        return new PagerShortcutZoneBridge(homePresenter);
    }

    @Override
    public void onEnterCreateShortCut(boolean inZone) {
        this.target.onShortcutZoneChanged(inZone);
    }
}
