/*
 * ButterKnife unbinder for UpdateVersionDialog. The constructor finds the seven bound views in
 * source, type-checks those with a declared type, and assigns them to the dialog's package-private
 * fields. unbind nulls every field and then the target, so a repeat call throws
 * IllegalStateException.
 */
package io.virtualapp.ui.dialog;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.roundview.RoundTextView;

import io.zallerio.virtualapp.R;

public class UpdateVersionDialogUnbinder<T extends UpdateVersionDialog>  implements Unbinder {
  protected T target;

  public UpdateVersionDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_update_hint = finder.findRequiredViewAsType(source, R.id.tv_update_hint, "field 'tv_update_hint'", TextView.class);
    target.tv_update_info = finder.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tv_update_info'", TextView.class);
    // Bound as a plain View with no type check; the dialog only changes its padding.
    target.fl_install = finder.findRequiredView(source, R.id.fl_install, "field 'fl_install'");
    target.tv_install = finder.findRequiredViewAsType(source, R.id.tv_install, "field 'tv_install'", RoundTextView.class);
    target.tv_uninstall = finder.findRequiredViewAsType(source, R.id.tv_uninstall, "field 'tv_uninstall'", TextView.class);
    target.rlUpdateAppInfo = finder.findRequiredViewAsType(source, R.id.rl_update_app_info, "field 'rlUpdateAppInfo'", RelativeLayout.class);
    target.rlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_update_hint = null;
    target.tv_update_info = null;
    target.fl_install = null;
    target.tv_install = null;
    target.tv_uninstall = null;
    target.rlUpdateAppInfo = null;
    target.rlContainer = null;

    this.target = null;
  }
}
