/*
 * Lets the user draw a new unlock pattern on the library's set-pattern screen, with the app theme
 * and an up button in the toolbar. Once a pattern is set, it is saved through PatternLockHelper
 * and the app is flagged as needing the lock.
 */
package io.virtualapp.ui.patternlock;

import android.os.Bundle;
import android.view.MenuItem;

import io.virtualapp.VApp;
import io.virtualapp.ui.patternlock.helper.ActivityUpHelper;
import io.virtualapp.ui.patternlock.helper.PatternLockHelper;
import io.virtualapp.ui.patternlock.helper.ThemeHelper;

import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

public class SetPatternActivity extends me.zhanghai.android.patternlock.SetPatternActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        // The theme goes before super.onCreate so the library's views are built with it.
        ThemeHelper.applyTheme(this);
        super.onCreate(bundle);
        ActivityUpHelper.enableHomeUp(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                ActivityUpHelper.navigateUp(this);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        PatternLockHelper.savePattern(pattern, this);
        VApp.getApp().setNeedLock(true);
    }
}
