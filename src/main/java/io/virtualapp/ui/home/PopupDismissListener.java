/*
 * Relays a PopupWindow dismissal to AddAppPopup.onDismissed; instances come only from the static
 * create factory, which wraps the given popup.
 */
package io.virtualapp.ui.home;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final AddAppPopup listener;

    private PopupDismissListener(AddAppPopup listener) {
        this.listener = listener;
    }

    public static PopupWindow.OnDismissListener create(AddAppPopup listener) {
        return new PopupDismissListener(listener);
    }

    @Override
    public void onDismiss() {
        listener.onDismissed();
    }
}
