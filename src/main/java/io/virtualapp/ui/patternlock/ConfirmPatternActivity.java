/*
 * Checks a drawn unlock pattern on the library's confirm screen. It applies the app theme, takes
 * stealth mode from a stored preference, and hands the pattern check to PatternLockHelper.
 */
package io.virtualapp.ui.patternlock;

import android.content.Intent;
import android.os.Bundle;

import io.virtualapp.ui.patternlock.helper.PatternDefaults;
import io.virtualapp.ui.patternlock.helper.PatternLockHelper;
import io.virtualapp.ui.patternlock.helper.SharedPrefsHelper;
import io.virtualapp.ui.patternlock.helper.ThemeHelper;

import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

public class ConfirmPatternActivity extends me.zhanghai.android.patternlock.ConfirmPatternActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so it is in place before the library builds its
        // views.
        ThemeHelper.applyTheme(this);
        super.onCreate(bundle);
    }

    @Override
    protected boolean isStealthModeEnabled() {
        // Stealth mode is the inverse of the pattern-visible preference, which defaults to true,
        // so the drawn path shows unless the user turned it off.
        return !SharedPrefsHelper.getBoolean("pref_key_pattern_visible",
                PatternDefaults.trueValue.booleanValue(), this);
    }

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        return PatternLockHelper.checkPattern(pattern, this);
    }

    @Override
    protected void onForgotPassword() {
        // The reset screen is started before the superclass's forgot-password handling runs.
        startActivity(new Intent(this, ResetPatternActivity.class));
        super.onForgotPassword();
    }
}
