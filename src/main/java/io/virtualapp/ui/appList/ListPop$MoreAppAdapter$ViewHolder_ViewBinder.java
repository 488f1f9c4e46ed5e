/*
 * Connects ButterKnife's binding of the popup grid cell holder to MoreAppViewHolderUnbinder, which
 * looks up the icon and name views.
 */
package io.virtualapp.ui.appList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListPop$MoreAppAdapter$ViewHolder_ViewBinder implements ViewBinder<ListPop.MoreAppAdapter.ViewHolder> {

    @Override
    public Unbinder bind(Finder finder, ListPop.MoreAppAdapter.ViewHolder target, Object source) {
        return new MoreAppViewHolderUnbinder<>(target, finder, source);
    }
}
