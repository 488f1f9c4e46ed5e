/*
 * Entry point ButterKnife uses to bind MoreFragment: bind creates a MoreFragmentUnbinder, whose
 * constructor does all the wiring, and returns it for unbinding later.
 */
package io.virtualapp.ui.more;

import butterknife.Unbinder;

public final class MoreFragment_ViewBinder implements butterknife.internal.ViewBinder<MoreFragment> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, MoreFragment target,
      Object source) {
    return new MoreFragmentUnbinder<>(target, finder, source);
  }
}
