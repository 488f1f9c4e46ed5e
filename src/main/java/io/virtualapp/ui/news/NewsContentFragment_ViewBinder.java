/*
 * Binds a NewsContentFragment's views by returning a ContentFragmentBinder for the given finder
 * and source; the caller uses the returned Unbinder to release them.
 */
package io.virtualapp.ui.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point ButterKnife looks up by name; ContentFragmentBinder does the lookups.
 */
public final class NewsContentFragment_ViewBinder implements ViewBinder<NewsContentFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsContentFragment target, Object source) {
    return new ContentFragmentBinder<>(target, finder, source);
  }
}
