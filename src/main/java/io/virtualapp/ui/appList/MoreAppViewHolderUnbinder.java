/*
 * Binds the icon and name views of a popup grid cell holder by id and clears them on unbind. The
 * first unbind nulls target, so any later call throws IllegalStateException.
 */
package io.virtualapp.ui.appList;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class MoreAppViewHolderUnbinder<T extends ListPop.MoreAppAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public MoreAppViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails if the cell layout lacks the id or holds a view of another type there.
        target.itemAppIcon = finder.findRequiredViewAsType(source, R.id.item_app_icon, "field 'itemAppIcon'", ImageView.class);
        target.itemAppName = finder.findRequiredViewAsType(source, R.id.item_app_name, "field 'itemAppName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.itemAppIcon = null;
        target.itemAppName = null;

        this.target = null;
    }
}
