/*
 * Forwards each key event on a view to the NewsListFragment given to create; that fragment's
 * handleKeyEvent result is returned, so it decides whether the event is consumed.
 */
package io.virtualapp.ui.news;

import android.view.KeyEvent;
import android.view.View;

final class ListKeyListener implements View.OnKeyListener {
    private final NewsListFragment fragment;

    private ListKeyListener(NewsListFragment target) {
        this.fragment = target;
    }

    public static View.OnKeyListener create(NewsListFragment target) {
        return new ListKeyListener(target);
    }

    @Override
    public boolean onKey(android.view.View view, int keyCode, android.view.KeyEvent event) {
        return fragment.handleKeyEvent(view, keyCode, event);
    }
}
