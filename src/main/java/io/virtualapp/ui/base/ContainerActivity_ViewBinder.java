/*
 * ButterKnife binder for ContainerActivity; the returned ContainerActivityUnbinder does the view
 * lookups in its constructor and clears them on unbind.
 */
package io.virtualapp.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContainerActivity_ViewBinder implements ViewBinder<ContainerActivity> {
    @Override
    public Unbinder bind(Finder finder, ContainerActivity target, Object source) {
        return new ContainerActivityUnbinder<>(target, finder, source);
    }
}
