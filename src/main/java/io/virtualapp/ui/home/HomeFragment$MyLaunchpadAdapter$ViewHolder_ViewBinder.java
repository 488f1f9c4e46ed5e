/*
 * Butter Knife view binder for the launchpad ViewHolder: bind returns a LaunchpadViewHolderBinding
 * built from the target, finder and source as the Unbinder.
 */
package io.virtualapp.ui.home;

import butterknife.Unbinder;

public final class HomeFragment$MyLaunchpadAdapter$ViewHolder_ViewBinder implements butterknife.internal.ViewBinder<HomeFragment.MyLaunchpadAdapter.ViewHolder> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, HomeFragment.MyLaunchpadAdapter.ViewHolder target, Object source) {
    return new LaunchpadViewHolderBinding<>(target, finder, source);
  }
}
