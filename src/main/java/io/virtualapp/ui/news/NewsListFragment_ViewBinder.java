/*
 * Binds a NewsListFragment's views by returning a NewsListFragmentBinder for the given finder and
 * source; the caller uses the returned Unbinder to release them.
 */
package io.virtualapp.ui.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point ButterKnife looks up by name; NewsListFragmentBinder does the lookups.
 */
public final class NewsListFragment_ViewBinder implements ViewBinder<NewsListFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsListFragment target, Object source) {
    return new NewsListFragmentBinder<>(target, finder, source);
  }
}
