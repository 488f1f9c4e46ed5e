/*
 * Dialog preference whose click is routed to ClearPatternDialog instead of the default dialog. A
 * PreferenceFragmentCompat calls showClearDialog when a dialog preference is clicked. It returns
 * true for this preference type so the caller skips its own handling, and false for any other
 * preference. The four constructors only forward to DialogPreference, for inflation from XML or
 * creation in code.
 */
package io.virtualapp.ui.patternlock.preference;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.util.AttributeSet;

public class ClearPatternPreference extends DialogPreference {

    public static boolean showClearDialog(PreferenceFragmentCompat fragment,
                                          Preference preference) {
        boolean handled = false;
        if (preference instanceof ClearPatternPreference) {
            FragmentManager fm = fragment.getFragmentManager();
            // The tag is the one the support preference fragment uses for its own dialogs. An open
            // dialog of either kind therefore blocks a second one, for example on a double tap.
            if (fm.findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG") == null) {
                ClearPatternDialog dialogFragment = ClearPatternDialog.newInstance(
                        preference.getKey());
                // The base dialog looks up its preference through the target fragment, so the
                // target must be set before show.
                dialogFragment.setTargetFragment(fragment, 0);
                dialogFragment.show(fm, "android.support.v7.preference.PreferenceFragment.DIALOG");
            }
            // Reported as handled even when a dialog was already showing and nothing new was
            // opened.
            handled = true;
        }
        return handled;
    }

    public ClearPatternPreference(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClearPatternPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClearPatternPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearPatternPreference(Context context) {
        super(context);
    }
}
