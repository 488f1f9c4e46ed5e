/*
 * Maps the stored theme preference to a style resource and sets it on an activity.
 */
package io.virtualapp.ui.patternlock.helper;

import android.app.Activity;
import android.content.Context;

import io.zallerio.virtualapp.R;

public class ThemeHelper {

    private static final int[] THEMES = new int[]{
            R.style.AppTheme, R.style.AppTheme_Dark
    };

    public static int getThemeRes(Context context) {
        String theme = SharedPrefsHelper.getString("pref_key_theme", "0", context);
        // The preference holds an index as text. The default "0" picks AppTheme and "1" picks
        // AppTheme_Dark. Non-numeric text or any other number throws.
        int index = Integer.valueOf(theme);
        return THEMES[index];
    }

    public static void applyTheme(Activity activity) {
        // Must run before the activity inflates its views for the theme to take effect.
        activity.setTheme(getThemeRes(activity));
    }
}
