/*
 * Click listener bound to one AddAppPopup that passes each clicked view to onCloseClick. It keeps
 * no state beyond the popup, so one instance can serve several views.
 */
package io.virtualapp.ui.home;

import android.view.View;


/**
 * Wired to the close icon. Any click dismisses the popup through onCloseClick.
 */
final class CloseClickBridge implements View.OnClickListener {
    private final AddAppPopup target;

    private CloseClickBridge(AddAppPopup addAppPopup) {
        this.target = addAppPopup;
    }

    public static View.OnClickListener of(AddAppPopup addAppPopup) {
        return new CloseClickBridge(addAppPopup);
    }

    @Override
    public void onClick(View view) {
        this.target.onCloseClick(view);
    }
}
