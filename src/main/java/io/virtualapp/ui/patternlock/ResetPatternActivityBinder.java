/*
 * Binds the OK and Cancel buttons of a ResetPatternActivity through a ButterKnife Finder, which
 * fails if either id is missing from the source. Both buttons are set to null on unbind.
 */
package io.virtualapp.ui.patternlock;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class ResetPatternActivityBinder<T extends ResetPatternActivity> implements Unbinder {
  protected T target;

  public ResetPatternActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mOkButton = finder.findRequiredViewAsType(source, R.id.ok_button, "field 'mOkButton'", Button.class);
    target.mCancelButton = finder.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOkButton = null;
    target.mCancelButton = null;

    this.target = null;
  }
}
