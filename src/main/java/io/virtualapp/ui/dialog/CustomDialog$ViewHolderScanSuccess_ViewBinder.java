/*
 * ButterKnife binder for CustomDialog.ViewHolderScanSuccess; the returned ScanSuccessUnbinder
 * finds the three views in its constructor and clears them on unbind.
 */
package io.virtualapp.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomDialog$ViewHolderScanSuccess_ViewBinder implements ViewBinder<CustomDialog.ViewHolderScanSuccess> {
    @Override
    public Unbinder bind(Finder finder, CustomDialog.ViewHolderScanSuccess target, Object source) {
        return new ScanSuccessUnbinder<>(target, finder, source);
    }
}
