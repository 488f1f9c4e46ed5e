/*
 * Binds the three views of an app row holder and releases them later. The constructor looks each
 * view up by id through the Finder and writes it into the holder. unbind clears the fields and may
 * run only once.
 */
package io.virtualapp.ui.appList;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class AppItemViewHolderUnbinder<T extends ListAppFragmentNew.AppItem.ViewHolder> implements Unbinder {
    /**
     * Holder being bound. unbind sets this to null, which marks the bindings as cleared.
     */
    protected T target;

    public AppItemViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.itemAppIcon = finder.findRequiredViewAsType(source, R.id.item_app_icon, "field 'itemAppIcon'", ImageView.class);
        target.itemAppName = finder.findRequiredViewAsType(source, R.id.item_app_name, "field 'itemAppName'", TextView.class);
        target.itemAppOpen = finder.findRequiredViewAsType(source, R.id.item_app_open, "field 'itemAppOpen'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind ends here, because the first one already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.itemAppIcon = null;
        target.itemAppName = null;
        target.itemAppOpen = null;

        this.target = null;
    }
}
