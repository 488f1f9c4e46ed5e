/*
 * Binds the setup fragment's three views from the given source by id and clears them again on
 * unbind. Each lookup is required, so a layout lacking any of these ids fails at bind time rather
 * than later.
 */
package io.virtualapp.ui.enter.setup;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class SetupFragmentUnbinder<T extends SetupFragment> implements Unbinder {
    protected T target;

    public SetupFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mIconView = finder.findRequiredViewAsType(source, R.id.setup_ic, "field 'mIconView'", ImageView.class);
        target.mGoHomeButton = finder.findRequiredViewAsType(source, R.id.btn_go_home, "field 'mGoHomeButton'", Button.class);
        target.mGuideBodyLayout = finder.findRequiredViewAsType(source, R.id.setup_layout_body, "field 'mGuideBodyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIconView = null;
        target.mGoHomeButton = null;
        target.mGuideBodyLayout = null;

        this.target = null;
    }
}
