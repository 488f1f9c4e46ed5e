/*
 * Shows a small fixed-size hint popup from pop_hint_add_window with no listeners, so showing,
 * placing and dismissing it are left to the caller.
 */
package io.virtualapp.ui.home;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import io.zallerio.virtualapp.R;
import io.virtualapp.utils.DimensionUtils;

public class AddHintWindow extends PopupWindow {

    private Activity activity;

    public AddHintWindow(Activity activity){
        this.activity = activity;
        updateView();
    }

    /**
     * Each call inflates a fresh view and replaces the content, sized at 220 by 85 dp converted to
     * pixels.
     */
    public void updateView(){
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_hint_add_window, null);

        setWidth(DimensionUtils.dpToPx(activity, 220.0F));
        setHeight(DimensionUtils.dpToPx(activity, 85.0F));

        setContentView(rootView);
        setBackgroundDrawable(new BitmapDrawable());
    }

}
