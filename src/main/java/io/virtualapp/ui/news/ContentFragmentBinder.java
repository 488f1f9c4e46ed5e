/*
 * Finds four required views in a source through a ButterKnife Finder and stores them in fields of
 * a NewsContentFragment, then clears those fields on unbind. The constructor binds at once, and
 * unbind works only once because it sets target to null after clearing.
 */
package io.virtualapp.ui.news;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.zallerio.virtualapp.R;

public class ContentFragmentBinder<T extends NewsContentFragment> implements Unbinder {
  protected T target;

  public ContentFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    target.webViewOutLinear = finder.findRequiredViewAsType(source, R.id.web_view_out_linear, "field 'webViewOutLinear'", LinearLayout.class);
    target.ll_banner = finder.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.mProgressBar = null;
    target.webViewOutLinear = null;
    target.ll_banner = null;

    this.target = null;
  }
}
