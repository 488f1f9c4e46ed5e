/*
 * Binds three required views of a NewsFragment through a ButterKnife Finder: the tab layout, the
 * view pager and a linear layout. It sets them to null again on unbind.
 */
package io.virtualapp.ui.news;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lzy.widget.RecyclerTabLayout;

import io.zallerio.virtualapp.R;

public class NewsFragmentBinder<T extends NewsFragment> implements Unbinder {
  protected T target;

  public NewsFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.rl_tab_layout, "field 'mTabLayout'", RecyclerTabLayout.class);
    target.mPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'mPager'", ViewPager.class);
    target.webViewOutLinear = finder.findRequiredViewAsType(source, R.id.web_view_out_linear, "field 'webViewOutLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so a second call reaches this throw instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mPager = null;
    target.webViewOutLinear = null;

    this.target = null;
  }
}
