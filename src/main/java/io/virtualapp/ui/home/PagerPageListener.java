package io.virtualapp.ui.home;

import io.virtualapp.widgets.PagerView;

/**
 * Passes the page-change flag straight to setLoadingVisible.
 */
final class PagerPageListener implements PagerView.OnDragChangeListener {
  private final HomePresenter target;

  private PagerPageListener(HomePresenter target) {
    this.target = target;
  }

  public static PagerView.OnDragChangeListener create(HomePresenter target) {
    return new PagerPageListener(target);
  }

  @Override
  public void onDragChange(boolean b) {
    target.setLoadingVisible(b);
  }
}
