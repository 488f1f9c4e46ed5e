/*
 * Hooks ListAppFragmentNew into ButterKnife, leaving the view lookups and their later release to
 * ListAppFragmentNewUnbinder.
 */
package io.virtualapp.ui.appList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListAppFragmentNew_ViewBinder implements ViewBinder<ListAppFragmentNew> {

    @Override
    public Unbinder bind(Finder finder, ListAppFragmentNew target, Object source) {
        return new ListAppFragmentNewUnbinder<>(target, finder, source);
    }
}
