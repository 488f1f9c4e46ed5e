/*
 * Butter Knife binder for HomeFragment: bind returns a new HomeFragmentBinding, built from the
 * target, finder and source, as the Unbinder.
 */
package io.virtualapp.ui.home;

import butterknife.Unbinder;

public final class HomeFragment_ViewBinder implements butterknife.internal.ViewBinder<HomeFragment> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, HomeFragment target, Object source) {
        return new HomeFragmentBinding<>(target, finder, source);
    }
}
