/*
 * Hands ButterKnife binding for HomeActivity to HomeActivityBinder, which gets the target, the
 * finder and the source.
 */
package io.virtualapp.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(final Finder finder, final HomeActivity target, Object source) {
    return new HomeActivityBinder<>(target, finder, source);
  }
}
