/*
 * ButterKnife binder for UpdateVersionDialog; the returned UpdateVersionDialogUnbinder does the
 * view lookups when constructed.
 */
package io.virtualapp.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateVersionDialog_ViewBinder implements ViewBinder<UpdateVersionDialog> {
    @Override
    public Unbinder bind(Finder finder, UpdateVersionDialog target, Object source) {
        return new UpdateVersionDialogUnbinder<>(target, finder, source);
    }
}
