/*
 * Each bind call returns a new ResetPatternActivityBinder, which finds both buttons right away;
 * calling unbind on it releases them.
 */
package io.virtualapp.ui.patternlock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPatternActivity_ViewBinder implements ViewBinder<ResetPatternActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPatternActivity target, Object source) {
    return new ResetPatternActivityBinder<>(target, finder, source);
  }
}
