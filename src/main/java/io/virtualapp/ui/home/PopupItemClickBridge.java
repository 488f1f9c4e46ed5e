package io.virtualapp.ui.home;

import android.view.View;


/**
 * Wired to the close icon. Any click dismisses the popup through onCloseClick.
 */
final class PopupItemClickBridge implements View.OnClickListener {
    private final AddAppPopup target;

    private PopupItemClickBridge(AddAppPopup addAppPopup) {
        this.target = addAppPopup;
    }

    public static View.OnClickListener of(AddAppPopup addAppPopup) {
        return new PopupItemClickBridge(addAppPopup);
    }

    @Override
    public void onClick(View view) {
        this.target.onCloseClick(view);
    }
}
