/*
 * Base for popups built around one content view. The PopupWindow is focusable, closes on outside
 * touches and gets a transparent ColorDrawable background; the animation, the anchor and where
 * showPopup puts it are left to subclasses.
 */
package io.virtualapp.widgets.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A PopupWindow holding the view from createView; subclasses decide where showPopup puts it.
 */
public abstract class BasePopup {
    protected Activity context;
    protected View contentView;
    protected PopupWindow popupWindow;

    public BasePopup(Activity context, int width, int height) {
        this.context = context;
        // createView runs inside this constructor, before any subclass field is initialised; only
        // context is set and popupWindow is still null.
        this.contentView = createView();
        this.popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    protected abstract Animation createAnimation();

    protected abstract View getAnchorView();

    public abstract void showPopup(View v);

    public abstract View createView();

    public abstract View getContentView();

    /** A vertical slide from fromY to toY pixels taking duration ms. */
    protected Animation buildAnimation(int fromY, int toY, int duration) {
        // Only y moves; the values are pixel offsets from the view's own position.
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }
}
