/*
 * Small popup that shows the open_hint_tip string with a package name filled in, built by showHint
 * from pop_hint_open_window. Tapping its content or pressing back dismisses it, and it is also set
 * as outside-touchable.
 */
package io.virtualapp.ui.home;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.zallerio.virtualapp.R;
import io.virtualapp.utils.DimensionUtils;

public class OpenHintWindow extends PopupWindow {

    private Activity activity;

    private TextView hintText;

    public OpenHintWindow(Activity activity, String packageName){
        this.activity = activity;
        showHint(packageName);
    }

    /**
     * Each call inflates a new root view with new listeners and replaces the content, sized at 172
     * by 56 dp in pixels. setFocusable lets the root view receive key events.
     */
    public void showHint(String packageName){
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_hint_open_window, null);

        setWidth(DimensionUtils.dpToPx(activity, 172.0F));
        setHeight(DimensionUtils.dpToPx(activity, 56.0F));

        setContentView(rootView);

        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);

        rootView.setOnKeyListener(OpenHintKeyListener.create(this));
        rootView.setOnClickListener(OpenHintClickListener.create(this));

        hintText = (TextView) rootView.findViewById(R.id.hint_text);

        hintText.setText(activity.getResources().getString(R.string.open_hint_tip, packageName));

        setOutsideTouchable(true);

    }

    /**
     * Unlike the delete window, a back event here dismisses the popup and returns true whether it
     * is a press or a release; other keys return false.
     */
    final boolean handleKey(View v, int key, KeyEvent event) {
        if (key == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    void onHintClick(View v){
        dismiss();
    }

}
