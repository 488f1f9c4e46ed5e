/*
 * Shared stateless long-click listener for the web view. It delegates to handleLongClick, which
 * returns true, so every long press is consumed.
 */
package io.virtualapp.ui.web;

import android.view.View;


final class WebViewLongClickListener implements View.OnLongClickListener {

    private static final WebViewLongClickListener instance = new WebViewLongClickListener();

    private WebViewLongClickListener() {
    }

    public static View.OnLongClickListener getInstance() {
        return instance;
    }

    @Override
    public boolean onLongClick(View view) {
        return WebViewFragment.handleLongClick(view);
    }
}
