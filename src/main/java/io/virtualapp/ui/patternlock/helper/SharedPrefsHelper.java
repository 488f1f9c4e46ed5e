/*
 * Thin wrappers over the app's default SharedPreferences, so callers read and write one shared
 * store through a Context.
 */
package io.virtualapp.ui.patternlock.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class to access {@link android.content.SharedPreferences}.
 */
public class SharedPrefsHelper {

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns defValue when the key is absent.
     */
    public static String getString(String key, String defValue, Context context) {
        return getPrefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static void putString(String key, String value, Context context) {
        // apply() updates the in-memory value at once, so the next read sees it, but writes to
        // disk asynchronously.
        getEditor(context).putString(key, value).apply();
    }

    public static void remove(String key, Context context) {
        getEditor(context).remove(key).apply();
    }
}
