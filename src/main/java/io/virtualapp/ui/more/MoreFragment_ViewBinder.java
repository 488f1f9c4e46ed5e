package io.virtualapp.ui.more;

import butterknife.Unbinder;

/**
 * Hands binding to MoreFragmentUnbinder, which wires the version label and all click handlers.
 */
public final class MoreFragment_ViewBinder implements butterknife.a.c_2<MoreFragment> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, MoreFragment target,
      Object source) {
    return new MoreFragmentUnbinder<>(target, finder, source);
  }
}
