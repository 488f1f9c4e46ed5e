/*
 * Per-app action popup built on BasePopup. The public constructor sizes the popup, stores the
 * chosen app and wires the two rows of the content view to callbacks that may be null. showPopup
 * then places the popup just below the status bar. createView inflates pop_item_manager_window,
 * getAnchorView and getContentView both return contentView, and createAnimation obtains its
 * animation from BasePopup.buildAnimation.
 */
package io.virtualapp.ui.home;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.base.util.ScreenUtils;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.utils.DimensionUtils;
import io.virtualapp.widgets.popup.BasePopup;

/**
 * Full-width popup, 64 dp tall, offering create-shortcut and uninstall for one app. Both actions
 * report the app passed at construction.
 */
public class AppManagePopupWindow extends BasePopup {
    /**
     * Set once in the public constructor after the private one returns. Both tap handlers read it
     * at tap time.
     */
    private AppModel selectedApp;

    /**
     * Private, so callers must use the public constructor, which also sets the app and the click
     * handlers.
     */
    private AppManagePopupWindow(Activity context, int width, int height) {
        super(context, width, height);
    }

    public AppManagePopupWindow(Activity context, AppModel info, CreateShortcutListener createShortcutListener, UninstallListener uninstallListener) {
        // The width is VApp.screenWidth; the height is 64 dp converted to pixels.
        this(context, VApp.screenWidth, DimensionUtils.dpToPx(context, 64f));
        this.selectedApp = info;

        // A null listener is allowed; the tap is then ignored.
        contentView.findViewById(R.id.ll_create_shortcut).setOnClickListener(v -> {
            notifyCreateShortcut(createShortcutListener, v);
        });
        contentView.findViewById(R.id.ll_uninstall_app).setOnClickListener(v -> {
            notifyUninstall(uninstallListener, v);
        });
    }

    /**
     * The view v is not used; the callback receives only the stored app.
     */
    private void notifyCreateShortcut(CreateShortcutListener createShortcutListener, View v) {
        if (createShortcutListener != null) {
            createShortcutListener.onCreateShortcut(selectedApp);
        }
    }

    private void notifyUninstall(UninstallListener uninstallListener, View v) {
        if (uninstallListener != null) {
            uninstallListener.onUninstall(selectedApp);
        }
    }

    @Override
    protected Animation createAnimation() {
        return buildAnimation(-500, 0, 300);
    }

    @Override
    protected View getAnchorView() {
        // The anchor is the popup's own content view, not the view passed to showPopup.
        return contentView;
    }

    @Override
    public void showPopup(View v) {
        try {
            // With NO_GRAVITY the offsets are measured from the window's top-left, so the popup
            // sits just below the status bar. Errors from showing are logged rather than thrown.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, ScreenUtils.getStatusBarHeight(context));
        } catch (Exception e1) {
            // Any Exception is logged under showPopupWindow and swallowed, so the caller gets no
            // signal that the popup failed to appear.
            com.orhanobut.logger.Logger.e(e1, "showPopupWindow");
        }

    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout params on the layout's root element are not
        // applied.
        View root = inflater.inflate(R.layout.pop_item_manager_window, null);
        return root;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Receives the app passed to the constructor when the uninstall row is tapped.
     */
    interface UninstallListener {
        void onUninstall(AppModel model);
    }

    /**
     * Receives the app passed to the constructor when the create-shortcut row is tapped.
     */
    interface CreateShortcutListener {
        void onCreateShortcut(AppModel model);
    }
}
