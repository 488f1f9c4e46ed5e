/*
 * View binder entry point for SplashFragment; bind returns a SplashFragmentUnbinder, which wires
 * views and click listeners when built and releases them on unbind.
 */
package io.virtualapp.ui.enter.splash;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashFragment_ViewBinder implements ViewBinder<SplashFragment> {
    @Override
    public Unbinder bind(final Finder finder, final SplashFragment target, Object source) {
        return new SplashFragmentUnbinder<>(target, finder, source);
    }
}
