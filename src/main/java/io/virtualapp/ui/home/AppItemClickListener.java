/*
 * Forwards list item clicks to an AddAppPopup, passing the parent, clicked view, position and id
 * through unchanged; instances come only from the static create factory.
 */
package io.virtualapp.ui.home;

import android.view.View;
import android.widget.AdapterView;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
    private final AddAppPopup listener;

    private AppItemClickListener(AddAppPopup listener) {
        this.listener = listener;
    }

    public static AdapterView.OnItemClickListener create(AddAppPopup listener) {
        return new AppItemClickListener(listener);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        listener.onAppItemClick(parent, view, position, id);
    }
}
