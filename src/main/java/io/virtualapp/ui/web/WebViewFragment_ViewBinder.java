package io.virtualapp.ui.web;

import butterknife.Unbinder;

public final class WebViewFragment_ViewBinder implements butterknife.a.c_2<io.virtualapp.ui.web.WebViewFragment> {
    @Override
    public Unbinder a(final butterknife.a.b_2 finder, final io.virtualapp.ui.web.WebViewFragment target, Object source) {
        return new WebViewFragmentUnbinder<WebViewFragment>(target, finder, source);
    }
}
