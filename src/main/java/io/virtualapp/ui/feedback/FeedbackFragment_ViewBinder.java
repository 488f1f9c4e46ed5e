/*
 * Entry point that binds a FeedbackFragment by building its unbinder, which does every lookup and
 * listener wiring in its constructor.
 */
package io.virtualapp.ui.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackFragment_ViewBinder implements ViewBinder<FeedbackFragment> {
  @Override
  public Unbinder bind(Finder finder, FeedbackFragment target, Object source) {
    return new FeedbackFragmentUnbinder<>(target, finder, source);
  }
}
