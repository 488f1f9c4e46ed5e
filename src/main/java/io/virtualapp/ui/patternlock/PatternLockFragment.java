/*
 * Shows the pattern lock preference screen from an XML resource, and routes dialog requests
 * through ClearPatternPreference first.
 */
package io.virtualapp.ui.patternlock;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.patternlock.preference.ClearPatternPreference;

public class PatternLockFragment extends PreferenceFragmentCompat {

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.preferences_pattern_lock);
	}

	@Override
	public void onDisplayPreferenceDialog(Preference preference) {
		// The default preference dialog handling runs only when ClearPatternPreference reports
		// that it did not show a dialog.
		if (!ClearPatternPreference.showClearDialog(this, preference)) {
			super.onDisplayPreferenceDialog(preference);
		}
	}

}
