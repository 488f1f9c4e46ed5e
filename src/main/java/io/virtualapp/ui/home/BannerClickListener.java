/*
 * Click listener for one banner item. It keeps the activity, the item view and its Banner data,
 * and on a click passes all three plus the clicked view to HomeActivity.openBannerPage.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.pojo.Banner;

final class BannerClickListener implements View.OnClickListener {
  private final HomeActivity activity;
  private final View view;
  private final Banner banner;

  private BannerClickListener(HomeActivity activity, View view, Banner banner) {
    this.activity = activity;
    this.view = view;
    this.banner = banner;
  }

  public static View.OnClickListener create(HomeActivity activity, View view, Banner banner) {
    return new BannerClickListener(activity, view, banner);
  }

  @Override
  public void onClick(View v) {
    activity.openBannerPage(view, banner, v);
  }
}
