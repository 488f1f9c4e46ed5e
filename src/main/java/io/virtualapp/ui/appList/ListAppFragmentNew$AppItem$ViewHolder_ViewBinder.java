/*
 * Connects ButterKnife's binding of the app row holder to AppItemViewHolderUnbinder, which does
 * the view lookups in its constructor.
 */
package io.virtualapp.ui.appList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListAppFragmentNew$AppItem$ViewHolder_ViewBinder implements ViewBinder<ListAppFragmentNew.AppItem.ViewHolder> {

    @Override
    public Unbinder bind(Finder finder, ListAppFragmentNew.AppItem.ViewHolder target, Object source) {
        return new AppItemViewHolderUnbinder<>(target, finder, source);
    }
}
