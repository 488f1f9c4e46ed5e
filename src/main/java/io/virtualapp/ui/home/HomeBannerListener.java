/*
 * Adapter for a BGABanner that hands every fillBannerItem call (banner, item view, model object
 * and index) to HomeActivity.bindBannerItem, so item binding stays in the activity.
 */
package io.virtualapp.ui.home;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

final class HomeBannerListener implements BGABanner.Adapter {
  private final HomeActivity activity;

  private HomeBannerListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static BGABanner.Adapter create(HomeActivity activity) {
    return new HomeBannerListener(activity);
  }

  @Override
  public void fillBannerItem(BGABanner banner, View view, Object model, int index) {
    activity.bindBannerItem(banner, view, model, index);
  }
}
