/*
 * Binds the required WebView of a NewsListFragment through a ButterKnife Finder and clears it on
 * unbind. Unbind may run only once, since it throws once target is null.
 */
package io.virtualapp.ui.news;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class NewsListFragmentBinder<T extends NewsListFragment> implements Unbinder {
  protected T target;

  public NewsListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
