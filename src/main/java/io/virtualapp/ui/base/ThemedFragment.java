/*
 * Base fragment that listens for preference changes only while resumed and reports page start and
 * end to MobclickAgent under the concrete subclass's simple name. When the theme preference
 * changes, the hosting activity is recreated so the new theme takes effect.
 */
package io.virtualapp.ui.base;

import android.content.SharedPreferences;

import com.base.BaseFragment;
import com.base.BaseModel;
import com.base.BasePresenter;

import io.virtualapp.ui.patternlock.helper.SharedPrefsHelper;

public abstract class ThemedFragment<T extends BasePresenter, E extends BaseModel> extends
        BaseFragment<T, E> implements SharedPreferences.OnSharedPreferenceChangeListener {


    @Override
    public void onResume() {
        super.onResume();
        SharedPrefsHelper.getPrefs(getActivity()).registerOnSharedPreferenceChangeListener(this);
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPrefsHelper.getPrefs(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only pref_key_theme is acted on; any other key falls through the switch and changes
        // nothing.
        switch (key) {
            case "pref_key_theme":
                getActivity().recreate();
                break;
        }
    }
}
