/*
 * attach creates a blank View, adds it to the activity's content frame at full width and height,
 * and returns it so the caller can draw on it.
 */
package io.virtualapp.effects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Transparent full-screen layer laid over an activity's content, the surface an explosion effect
 * draws on.
 */
public class ExplosionField extends View {

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        // The field is added as the last child, so it is drawn over the children added before it.
        // The class itself overrides no drawing.
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }
}
