package io.virtualapp.ui.home;

import butterknife.Unbinder;

/**
 * Creates the binding between a HomeFragment and its views; the returned Unbinder releases it.
 */
public final class HomeFragment_ViewBinder implements butterknife.a.c_2<HomeFragment> {
    @Override
    public Unbinder a(butterknife.a.b_2 finder, HomeFragment homeFragment, Object obj) {
        return new HomeFragmentBinding<>(homeFragment, finder, obj);
    }
}
