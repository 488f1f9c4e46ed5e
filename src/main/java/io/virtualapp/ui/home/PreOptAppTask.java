/*
 * Runnable that stores one InstalledAppInfo and calls the static HomeFragment.preOptApp with it
 * when run. It can therefore be handed to an executor without holding a fragment.
 */
package io.virtualapp.ui.home;

import com.lody.virtual.remote.InstalledAppInfo;


/**
 * Holds only the install info, because the static preOptApp needs no fragment instance.
 */
final class PreOptAppTask implements Runnable {
    private final InstalledAppInfo info;

    private PreOptAppTask(InstalledAppInfo installedAppInfo) {
        this.info = installedAppInfo;
    }

    public static Runnable of(InstalledAppInfo installedAppInfo) {
        return new PreOptAppTask(installedAppInfo);
    }

    @Override
    public void run() {
        HomeFragment.preOptApp(this.info);
    }
}
