package io.virtualapp.ui.home;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Passes each banner a callback to bindBannerItem with the same banner, view, model and index.
 */
final class HomeBannerListener implements BGABanner.a_2 {
  private final HomeActivity activity;

  private HomeBannerListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static BGABanner.a_2 create(HomeActivity activity) {
    return new HomeBannerListener(activity);
  }

  @Override
  public void a(BGABanner banner, View view, Object model, int index) {
    activity.bindBannerItem(banner, view, model, index);
  }
}
