/* Stand-in for the VirtualApp engine (com.lody.virtual): an app cloned into the engine, read back from its APK or the phone's package. */
package com.lody.virtual.remote;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lody.virtual.client.core.VirtualCore;

public class InstalledAppInfo {
    public String packageName;
    public String apkPath;
    /** True when the clone runs from the phone's installed package instead of its own APK copy. */
    public boolean dependSystem;

    public InstalledAppInfo(String packageName, String apkPath, boolean dependSystem) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.dependSystem = dependSystem;
    }

    public ApplicationInfo getApplicationInfo(int userId) {
        Context context = VirtualCore.get().getContext();
        PackageManager pm = context.getPackageManager();
        // userId is ignored here, whereas VirtualApp reads the application info for that virtual
        // user.
        if (dependSystem) {
            try {
                return pm.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        // Label and icon are read from the APK file itself.
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return info.applicationInfo;
    }
}
