/*
 * Each bind call builds a new LockActivityBinder, which looks up the views at once and is returned
 * for unbinding.
 */
package io.virtualapp.ui.patternlock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LockActivity_ViewBinder implements ViewBinder<LockActivity> {
  @Override
  public Unbinder bind(Finder finder, LockActivity target, Object source) {
    return new LockActivityBinder<>(target, finder, source);
  }
}
