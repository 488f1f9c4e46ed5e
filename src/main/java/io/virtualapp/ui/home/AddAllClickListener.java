/*
 * View.OnClickListener that holds one AddAppPopup and forwards every click, with its view, to
 * onAddAllClick. The popup decides what a click does.
 */
package io.virtualapp.ui.home;

import android.view.View;

/**
 * Forwards a view click to AddAppPopup.onAddAllClick along with the clicked view.
 */
final class AddAllClickListener implements View.OnClickListener {
    /**
     * Despite its name, this field holds the popup itself.
     */
    private final AddAppPopup listener;

    private AddAllClickListener(AddAppPopup listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(AddAppPopup listener) {
        return new AddAllClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        listener.onAddAllClick(v);
    }
}
