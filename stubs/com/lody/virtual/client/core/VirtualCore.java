/*
 * Stand-in for the VirtualApp engine (com.lody.virtual): keeps the list of cloned apps (package name,
 * APK path, whether it runs from the phone's installed package) in the host's SharedPreferences,
 * hands out launch intents, and broadcasts virtual.android.intent.action.PACKAGE_ADDED/REMOVED.
 * There is no real virtualisation: a launch goes through the host's startActivity.
 */
package com.lody.virtual.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;

import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualCore {
    private static final VirtualCore INSTANCE = new VirtualCore();

    private Context context;
    private final Map<String, UiCallback> uiCallbacks = new HashMap<>();

    public static VirtualCore get() {
        return INSTANCE;
    }

    public abstract static class UiCallback {
        public abstract void onAppOpened(String packageName, int userId) throws RemoteException;
    }

    public void startup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public String getHostPkg() {
        return context.getPackageName();
    }

    private SharedPreferences apps() {
        return context.getSharedPreferences("va_apps", 0);
    }

    /**
     * Installs apkPath into the engine. The APK is read with getPackageArchiveInfo; an APK path of
     * a package installed on the phone makes a clone that depends on that package. flags are unused.
     */
    public synchronized InstallResult installPackage(String apkPath, int flags) {
        InstallResult result = new InstallResult();
        PackageManager pm = context.getPackageManager();
        String pkg = null;
        boolean dependSystem = false;
        for (PackageInfo installed : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = installed.applicationInfo;
            if (ai != null && apkPath != null
                    && (apkPath.equals(ai.sourceDir) || apkPath.equals(ai.publicSourceDir))) {
                pkg = installed.packageName;
                dependSystem = true;
                break;
            }
        }
        if (pkg == null && apkPath != null && new File(apkPath).exists()) {
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
            if (info != null) {
                pkg = info.packageName;
            }
        }
        if (pkg == null) {
            result.error = "Not a readable APK: " + apkPath;
            return result;
        }
        try {
            // Only the APK path is recorded and nothing is copied, whereas VirtualApp keeps its
            // own copy of the APK for a clone that does not depend on the phone's package.
            JSONObject json = new JSONObject().put("apkPath", apkPath).put("dependSystem", dependSystem);
            apps().edit().putString(pkg, json.toString()).commit();
        } catch (JSONException e) {
            result.error = e.toString();
            return result;
        }
        result.isSuccess = true;
        result.packageName = pkg;
        sendPackageBroadcast("virtual.android.intent.action.PACKAGE_ADDED", pkg);
        return result;
    }

    public synchronized boolean uninstallPackage(String pkg) {
        if (!apps().contains(pkg)) {
            return false;
        }
        apps().edit().remove(pkg).commit();
        sendPackageBroadcast("virtual.android.intent.action.PACKAGE_REMOVED", pkg);
        return true;
    }

    private void sendPackageBroadcast(String action, String pkg) {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        List<InstalledAppInfo> list = new ArrayList<>();
        for (String pkg : apps().getAll().keySet()) {
            InstalledAppInfo info = getInstalledAppInfo(pkg, flags);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    public synchronized InstalledAppInfo getInstalledAppInfo(String pkg, int flags) {
        String stored = pkg == null ? null : apps().getString(pkg, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            return new InstalledAppInfo(pkg, json.getString("apkPath"), json.getBoolean("dependSystem"));
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isAppInstalled(String pkg) {
        return getInstalledAppInfo(pkg, 0) != null;
    }

    /** The clone's launcher intent, or null when the package is not in the engine or has no activity. */
    public Intent getLaunchIntent(String pkg, int userId) {
        // userId is not read, so every virtual user gets the same intent, while VirtualApp
        // resolves the launch intent for the given user; the phone's own launch intent for the
        // package is taken first.
        InstalledAppInfo info = getInstalledAppInfo(pkg, 0);
        if (info == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(pkg);
        if (intent != null) {
            return intent;
        }
        PackageInfo archive = info.dependSystem ? null
                : pm.getPackageArchiveInfo(info.apkPath, PackageManager.GET_ACTIVITIES);
        if (archive == null || archive.activities == null || archive.activities.length == 0) {
            return null;
        }
        ActivityInfo first = archive.activities[0];
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(pkg, first.name);
        return intent;
    }

    /** Optimising is a check here: the clone's APK (or the phone's package) must still be there. */
    public void preOpt(String pkg) throws IOException {
        InstalledAppInfo info = getInstalledAppInfo(pkg, 0);
        if (info == null) {
            throw new IOException("Not installed in the engine: " + pkg);
        }
        if (info.dependSystem) {
            try {
                context.getPackageManager().getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IOException("Package gone from the phone: " + pkg);
            }
        } else if (!new File(info.apkPath).exists()) {
            throw new IOException("APK missing: " + info.apkPath);
        }
    }

    /** The callback hears onAppOpened once the intent's app has been started. */
    public synchronized void setUiCallback(Intent intent, UiCallback callback) {
        String pkg = packageOf(intent);
        if (pkg != null) {
            uiCallbacks.put(pkg, callback);
        }
    }

    /** Called by VActivityManager after a launch. */
    public void appOpened(Intent intent, int userId) {
        UiCallback callback;
        String pkg = packageOf(intent);
        synchronized (this) {
            callback = uiCallbacks.remove(pkg);
        }
        if (callback != null) {
            try {
                callback.onAppOpened(pkg, userId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private static String packageOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
    }
}
