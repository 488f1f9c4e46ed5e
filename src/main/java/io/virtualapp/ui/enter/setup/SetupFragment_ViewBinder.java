/*
 * View binder entry point for SetupFragment; bind returns a SetupFragmentUnbinder, which assigns
 * the views when built and releases them on unbind.
 */
package io.virtualapp.ui.enter.setup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetupFragment_ViewBinder implements ViewBinder<SetupFragment> {
    @Override
    public Unbinder bind(final Finder finder, final SetupFragment target, Object source) {
        return new SetupFragmentUnbinder<>(target, finder, source);
    }
}
