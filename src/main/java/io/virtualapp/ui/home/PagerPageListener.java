package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;

/**
 * Passes the page-change flag straight to onDragChanged.
 */
final class PagerPageListener implements PagerView.OnPageChangedListener {
  private final HomePresenter target;

  private PagerPageListener(HomePresenter target) {
    this.target = target;
  }

  public static PagerView.OnPageChangedListener create(HomePresenter target) {
    return new PagerPageListener(target);
  }

  @Override
  public void onPageChanged(boolean b) {
    target.onDragChanged(b);
  }
}
