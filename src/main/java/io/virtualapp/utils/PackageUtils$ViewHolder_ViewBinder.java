package io.virtualapp.utils;

import butterknife.Unbinder;

public final class PackageUtils$ViewHolder_ViewBinder implements butterknife.a.c_2<PackageUtils.ViewHolder>{
    @Override
    public Unbinder a(butterknife.a.b_2 finder, PackageUtils.ViewHolder target, Object source) {
        return new PackageViewHolderBinding<>(target, finder, source);
    }
}
