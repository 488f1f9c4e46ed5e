/*
 * ButterKnife view binder for MainActivity that does all its binding by building a
 * MainActivityUnbinder for the given target, finder and source.
 */
package io.virtualapp.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {

  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
