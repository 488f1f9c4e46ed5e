/*
 * Base activity that keeps ActivityStack in step with the lifecycle, reports resume and pause to
 * MobclickAgent, and listens for preference changes while resumed. A change to the theme
 * preference recreates the activity so the new theme applies.
 */
package io.virtualapp.ui.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.base.BaseActivity;
import com.base.BaseModel;
import com.base.BasePresenter;
import com.base.util.ActivityStack;

import io.virtualapp.ui.patternlock.helper.SharedPrefsHelper;

public abstract class VBaseActivity <T extends BasePresenter, E extends BaseModel>
        extends BaseActivity<T,E> implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate has already added it to ActivityStack.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this instance to ActivityStack.finishActivity only after the base teardown has
        // run.
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means only a resumed activity reacts to
        // preference changes.
        SharedPrefsHelper.getPrefs(this).registerOnSharedPreferenceChangeListener(this);
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPrefsHelper.getPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (key) {
            case "pref_key_theme":
                // Other keys are ignored; only the theme key triggers a recreate.
                recreate();
                break;
        }
    }
}
