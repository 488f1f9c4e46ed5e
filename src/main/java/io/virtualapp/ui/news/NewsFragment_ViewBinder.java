/*
 * Binds a NewsFragment's views by returning a NewsFragmentBinder for the given finder and source;
 * the caller uses the returned Unbinder to release them.
 */
package io.virtualapp.ui.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point ButterKnife looks up by name; NewsFragmentBinder does the lookups.
 */
public final class NewsFragment_ViewBinder implements ViewBinder<NewsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsFragment target, Object source) {
    return new NewsFragmentBinder<>(target, finder, source);
  }
}
