/*
 * Binds MainActivity's container and tab host from the layout, and throws if either view is
 * missing. unbind clears both fields and drops the target, so a second call throws instead of
 * clearing nothing.
 */
package io.virtualapp.ui;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lzy.widget.TabHost;

import io.zallerio.virtualapp.R;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.mTabHost = finder.findRequiredViewAsType(source, R.id.th_home_tab, "field 'mTabHost'", TabHost.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.container = null;
    target.mTabHost = null;
    this.target = null;
  }
}
