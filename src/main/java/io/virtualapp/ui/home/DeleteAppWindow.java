/*
 * Full-screen confirmation popup for removing an added app. The constructor wires the back key and
 * the cancel button. updateContent binds the delete button and the tip text to the current model,
 * so setModel can reuse the window for another app. Confirming notifies the OnDeleteListener,
 * rewrites the stored package list and dismisses. Every dismiss also recycles the two bitmap
 * fields.
 */
package io.virtualapp.ui.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.util.CollectionUtils;
import com.base.util.JsonUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.data.entity.AppModel;

import java.util.ArrayList;

public class DeleteAppWindow extends PopupWindow {

    private Bitmap background = null;
    private Bitmap blurBackground = null;
    private Activity activity;

    private OnDeleteListener listener;

    private int screenWidth;
    private int screenHeight;

    private RoundTextView deleteButton;
    private RoundTextView cancelButton;

    private AppModel model;
    private TextView tipView;

    private View anchorView;

    /**
     * anchorView is not used to place the popup; it is only passed back to the listener on delete.
     */
    public DeleteAppWindow(Activity activity, AppModel model, View anchorView) {
        this.activity = activity;
        this.model = model;
        this.anchorView = anchorView;
        Rect frame = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;

        // Both sizes come from the display metrics, so the popup spans the full display in pixels.
        setWidth(this.screenWidth);
        setHeight(this.screenHeight);

        View rootView = LayoutInflater.from(this.activity).inflate(R.layout.pop_delete_window, null);

        setContentView(rootView);

        // The popup must be focusable to receive key events, and the root view's key listener
        // depends on them to see the back key.
        setFocusable(true);
        setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.home_bg));


        rootView.setOnKeyListener(DeleteWindowKeyListener.create(this));

        tipView = (TextView) rootView.findViewById(R.id.tv_tip);

        deleteButton = (RoundTextView) rootView.findViewById(R.id.tv_delete);

        this.cancelButton = (RoundTextView) rootView.findViewById(R.id.tv_cancel);
        this.cancelButton.setOnClickListener(DeleteWindowCancelListener.create(this));
        setOutsideTouchable(true);
        setFocusable(true);
        updateContent();

    }

    /**
     * Only releasing the back key dismisses the popup and consumes the event. For example, back
     * ACTION_DOWN returns false, then ACTION_UP dismisses and returns true. Any other key returns
     * false.
     */
    final boolean handleKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return false;
    }

    final void onCancelClick(View v) {
        dismiss();
    }

    public void updateContent() {
        // Each update attaches a new confirm listener, and it reads the model field when the click
        // happens.
        deleteButton.setOnClickListener(DeleteWindowConfirmListener.create(this));
        tipView.setText(activity.getResources().getString(R.string.delete_tip, this.model.name));
    }

    /**
     * The listener runs before the stored list changes. For example, a stored list of
     * ["a","b","a"] with packageName "a" is saved as ["b","a"].
     */
    void onDeleteClick(View v) {
        if (listener != null) {
            listener.onAppDelete(anchorView, model);
        }
        // Drop the package from the stored JSON list of added apps
        Gson gson = new Gson();
        String models = VApp.getPreferences().alreadyAddApp();
        ArrayList<String> list = JsonUtils.fromJsonList(models, String.class);

        // Only the first matching package name is removed. The list is saved back even when
        // nothing was removed, but an unset list stays unset rather than becoming "null".
        if (!CollectionUtils.isEmpty(list)) {
            list.remove(model.packageName);
        }
        if (list != null) {
            models = gson.toJson(list);
            VApp.getPreferences().alreadyAddApp(models);
        }
        dismiss();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public void setModel(AppModel model) {
        this.model = model;
        updateContent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        recycleBitmaps();
    }

    /**
     * Each bitmap is set to null after it is recycled, so a later dismiss skips it instead of
     * recycling it twice.
     */
    private void recycleBitmaps() {
        if (this.blurBackground != null) {
            this.blurBackground.recycle();
            this.blurBackground = null;
            System.gc();
        }
        if (this.background != null) {
            this.background.recycle();
            this.background = null;
            System.gc();
        }
    }

    interface OnDeleteListener {
        void onAppDelete(View v, AppModel appModel);
    }
}
