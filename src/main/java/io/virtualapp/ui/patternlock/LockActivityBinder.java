/*
 * Binds the required toolbar view of a LockActivity through a ButterKnife Finder and clears it on
 * unbind, which throws if called a second time.
 */
package io.virtualapp.ui.patternlock;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class LockActivityBinder<T extends LockActivity> implements Unbinder {
  protected T target;

  public LockActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
