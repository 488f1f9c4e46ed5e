package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;

/**
 * Passes the page-change flag straight to onDragChanged.
 */
final class PagerDragListener implements PagerView.OnPageChangedListener {
  private final HomePresenter target;

  private PagerDragListener(HomePresenter target) {
    this.target = target;
  }

  public static PagerView.OnPageChangedListener create(HomePresenter target) {
    return new PagerDragListener(target);
  }

  @Override
  public void onPageChanged(boolean dragging) {
    target.onDragChanged(dragging);
  }
}
