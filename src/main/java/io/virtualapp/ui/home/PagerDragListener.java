/*
 * Listener bound to one HomePresenter that relays each drag flag reported by PagerView to
 * onDragChanged. Repeated values are not filtered.
 */
package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;

/**
 * Passes the pager's drag flag straight to onDragChanged.
 */
final class PagerDragListener implements PagerView.OnDragChangeListener {
  private final HomePresenter target;

  private PagerDragListener(HomePresenter target) {
    this.target = target;
  }

  public static PagerView.OnDragChangeListener create(HomePresenter target) {
    return new PagerDragListener(target);
  }

  @Override
  public void onDragChange(boolean dragging) {
    target.onDragChanged(dragging);
  }
}
