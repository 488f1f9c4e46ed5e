/*
 * Application start-up: stores itself and one Preference store in statics, records the screen
 * size, starts logging, Once and VirtualCore, and arms the lock whenever the screen turns off. The
 * static getters all read those statics, so they only work after onCreate has run. The config,
 * string and resource helpers are aliases over a few calls.
 */
package io.virtualapp;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.base.util.JsonUtils;
import com.lody.virtual.client.core.VirtualCore;
import com.orhanobut.logger.Logger;
import com.preferences.converter.Converter;

import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.preference.Preference;
import io.virtualapp.data.preference.Preference$$Preferences;
import io.virtualapp.utils.ScreenStateMonitor;

import jonathanfinerty.once.Once;

/**
 * The application: one Preference store (file "preference") behind every getter, the server
 * config kept raw under its key "appconfig", and the screen size in pixels.
 */
public class VApp extends Application {
    private static VApp app;
    private static Preference preference;

    public static int screenWidth;
    public static int screenHeight;
    /** The screen height, px. */
    public static int displaySize;

    public static VApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since the static helpers below use it.
        app = this;
        // The single store every preference getter returns. It is created before the screen
        // monitor, whose callback writes to it.
        preference = new Preference$$Preferences(this, new Converter.Factory() {
        });
        // Read once at start; a later rotation does not update these fields.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        displaySize = metrics.heightPixels;
        Logger.init("VApp");
        Once.initialise(this);
        VirtualCore.get().startup(this);
        // Turning the screen off arms the pattern lock again for the next screen-on.
        new ScreenStateMonitor(this).start(new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                preference.setNeedLock(true);
            }
        });
    }

    public void setNeedLock(boolean needLock) {
        preference.setNeedLock(needLock);
    }

    /**
     * getSettings, getPreferences and getPreference all hand back the same instance.
     */
    public static Preference getSettings() {
        return preference;
    }

    public static Preference getPreferences() {
        return preference;
    }

    public static Preference getPreference() {
        return preference;
    }

    /**
     * The stored server config, or null when none is stored or it does not parse.
     */
    public static AppConfig getAppConfig() {
        return JsonUtils.fromJsonSafe(preference.getAppConfig(), AppConfig.class);
    }

    public static AppConfig getConfig() {
        return getAppConfig();
    }

    /**
     * Stores the raw JSON as given; parsing only happens on read, in getAppConfig.
     */
    public static void setConfig(String json) {
        preference.setAppConfig(json);
    }

    public static void saveConfigJson(String json) {
        setConfig(json);
    }

    public static void saveAppConfig(String json) {
        setConfig(json);
    }

    public static String formatString(int resId, Object... args) {
        // Needs onCreate to have run, since app is null before that. The args fill the resource's
        // format placeholders.
        return app.getString(resId, args);
    }

    public static String getAppString(int resId, Object... args) {
        return formatString(resId, args);
    }

    /**
     * An explicit array is passed straight on as the varargs array.
     */
    public static String getResString(int resId, Object[] args) {
        return formatString(resId, args);
    }

    public static int getResColor(int colorRes) {
        return app.getResources().getColor(colorRes);
    }

    public static Resources getAppResources() {
        return app.getResources();
    }
}
