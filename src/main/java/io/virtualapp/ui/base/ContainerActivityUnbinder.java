/*
 * ButterKnife unbinder for ContainerActivity: the constructor finds back_icon and title_view in
 * source and assigns them, and unbind nulls both and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package io.virtualapp.ui.base;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class ContainerActivityUnbinder<T extends ContainerActivity>  implements Unbinder {
  protected T target;

  public ContainerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.back_icon = finder.findRequiredView(source, R.id.back_icon, "field 'back_icon'");
    target.title_view = finder.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_icon = null;
    target.title_view = null;

    this.target = null;
  }
}
