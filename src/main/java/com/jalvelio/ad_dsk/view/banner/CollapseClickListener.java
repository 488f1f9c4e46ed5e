/*
 * Set on the minimized view by ExpandAdClickListener; a tap there hides that view and shows the
 * content view again.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {
    final ExpandAdClickListener parent;

    CollapseClickListener(ExpandAdClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.view.minimizedView.setVisibility(View.GONE);
        parent.view.contentView.setVisibility(View.VISIBLE);
    }
}
