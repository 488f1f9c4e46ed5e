/*
 * Butter Knife view binding for WebViewFragment: bind hands target, finder and source to a
 * WebViewFragmentUnbinder and returns it.
 */
package io.virtualapp.ui.web;

import butterknife.Unbinder;

public final class WebViewFragment_ViewBinder implements butterknife.internal.ViewBinder<io.virtualapp.ui.web.WebViewFragment> {
    @Override
    public Unbinder bind(final butterknife.internal.Finder finder, final io.virtualapp.ui.web.WebViewFragment target, Object source) {
        return new WebViewFragmentUnbinder<WebViewFragment>(target, finder, source);
    }
}
