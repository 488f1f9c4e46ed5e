/*
 * ButterKnife unbinder for the scan-success view holder: the constructor finds tvShaidan,
 * btnCancel and btnSure in source, checks each against its declared type and assigns it. unbind
 * nulls all three and the target, so a second call throws IllegalStateException.
 */
package io.virtualapp.ui.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class ScanSuccessUnbinder<T extends CustomDialog.ViewHolderScanSuccess> implements Unbinder {
  protected T target;

  public ScanSuccessUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvShaidan = finder.findRequiredViewAsType(source, R.id.tv_shaidan, "field 'tvShaidan'", TextView.class);
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShaidan = null;
    target.btnCancel = null;
    target.btnSure = null;

    this.target = null;
  }
}
