/*
 * Wraps a subclass-built view in a focusable, outside-dismissible PopupWindow, with helpers for
 * inflating layouts and building slide animations. showPopup only forwards to the subclass's
 * showPopupWindow, and isPopupShowing and dismiss act on the one window.
 */
package io.virtualapp.widgets.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A PopupWindow holding the view from onCreatePopupView; subclasses decide how showPopupWindow
 * shows it.
 */
public abstract class BasePopupWindow {
    protected Activity activity;
    protected View popupView;
    protected PopupWindow popupWindow;

    public BasePopupWindow(Activity activity, int width, int height) {
        this.activity = activity;
        // onCreatePopupView runs inside this constructor: only activity is set, subclass fields
        // still hold defaults and popupWindow is null.
        this.popupView = onCreatePopupView();
        this.popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public abstract View onCreatePopupView();

    protected abstract Animation getShowAnimation();

    protected abstract View getPopupRootView();

    public abstract View getAnimaView();

    protected View inflateView(int layoutId) {
        // With a null parent the layout root's layout_ attributes are not applied, since no parent
        // layout params can be built.
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    /** A vertical slide from fromY to toY pixels taking duration ms. */
    protected Animation getTranslateAnimation(int fromY, int toY, int duration) {
        // Only y moves; the values are pixel offsets from the view's own position.
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Shows the popup over the anchor and plays getShowAnimation on getAnimaView. */
    public abstract void showPopupWindow(View anchor);

    public void showPopup(View anchor) {
        // Both entry points show the popup the same way; subclasses change it by overriding
        // showPopupWindow.
        showPopupWindow(anchor);
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
