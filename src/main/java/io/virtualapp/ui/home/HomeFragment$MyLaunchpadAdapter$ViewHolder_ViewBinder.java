package io.virtualapp.ui.home;

import butterknife.Unbinder;

public final class HomeFragment$MyLaunchpadAdapter$ViewHolder_ViewBinder implements butterknife.a.c_2<HomeFragment.MyLaunchpadAdapter.ViewHolder> {
  /**
   * Each call returns a new LaunchpadViewHolderBinding for the given target and source.
   */
  @Override public Unbinder a(butterknife.a.b_2 finder, HomeFragment.MyLaunchpadAdapter.ViewHolder target, Object source) {
    return new LaunchpadViewHolderBinding<>(target, finder, source);
  }
}
