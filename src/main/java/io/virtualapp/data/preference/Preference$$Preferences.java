/*
 * Stores a handful of app settings in a private Android SharedPreferences file, one key per
 * setting, behind the Preference interface. The constructor that is used picks the file: one fixed
 * name, or that name plus "_" and a uid so each uid keeps its own settings. Getters fall back to
 * false, null or 0 when a key has never been written. Setters write through apply(), which updates
 * the in-memory copy at once and saves to disk in the background, so later reads in the same
 * process see the new value.
 */
package io.virtualapp.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.preferences.converter.Converter;

public class Preference$$Preferences implements Preference{

    private SharedPreferences mPreferences;

    public Preference$$Preferences(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        mConverterFactory = converterFactory;
    }

    private Converter.Factory mConverterFactory;

    private SharedPreferences mConfigPreferences;



    /**
     * With uid "7" the file is "preference_7", which holds keys apart from the plain "preference"
     * file and from other uids.
     */
    public Preference$$Preferences(Context context, Converter.Factory converterFactory, String uid) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("preference" + "_" + uid, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isNeedLock() {
        return mPreferences.getBoolean("needlock",false);
    }

    @Override
    public void setNeedLock(boolean lock) {
        mPreferences.edit().putBoolean("needlock",lock).apply();
    }

    @Override
    public String alreadyAddApp() {
        // Returns null until the setter overload below has stored a JSON string under the same
        // key.
        return mPreferences.getString("alreadyaddapp",null);
    }

    @Override
    public void alreadyAddApp(String json) {
        mPreferences.edit().putString("alreadyaddapp",json).apply();
    }

    @Override
    public int getShowSplashCount() {
        // A fresh install reads 0 here until the first setShowSplashCount call.
        return mPreferences.getInt("showsplashcount",0);
    }

    @Override
    public void setShowSplashCount(int count) {
        mPreferences.edit().putInt("showsplashcount",count).apply();
    }

    @Override
    public String getAppConfig() {
        return mPreferences.getString("appconfig",null);
    }

    @Override
    public void setAppConfig(String json) {
        mPreferences.edit().putString("appconfig",json).apply();
    }

    @Override
    public void setFeedbackContact(String contact) {
        mPreferences.edit().putString("feedbackcontact",contact).apply();
    }

    @Override
    public String getFeedbackContact() {
        return mPreferences.getString("feedbackcontact",null);
    }

}
