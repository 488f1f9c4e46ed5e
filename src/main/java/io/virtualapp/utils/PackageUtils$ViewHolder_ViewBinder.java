/*
 * ButterKnife view binder for PackageUtils.ViewHolder; each bind call creates a
 * PackageViewHolderBinding for the given target, finder and source.
 */
package io.virtualapp.utils;

import butterknife.Unbinder;

public final class PackageUtils$ViewHolder_ViewBinder implements butterknife.internal.ViewBinder<PackageUtils.ViewHolder>{
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, PackageUtils.ViewHolder target, Object source) {
        return new PackageViewHolderBinding<>(target, finder, source);
    }
}
