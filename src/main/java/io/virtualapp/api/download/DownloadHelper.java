/*
 * Routes a download request for a SpreadApp by network state: on Wi-Fi it starts DownService at
 * once, on any other connection it first asks for confirmation in a dialog, and with no connection
 * it offers a settings shortcut. Dialogs appear only when the Context is an Activity. Cancel
 * requests go to the same service. File locations come from the URL's hashCode inside a folder
 * chosen by getDownloadDir, which creates that folder as a side effect.
 */
package io.virtualapp.api.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.base.util.NetworkUtils;
import com.orhanobut.logger.Logger;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.data.pojo.SpreadApp;

import java.io.File;

public class DownloadHelper {

    /**
     * Always asks for auto-install and an interruptible download; the four-argument overload lets
     * the caller choose both flags.
     */
    public static void startDownload(Context context, SpreadApp app) {
        if (NetworkUtils.isConnected(context)) {
            if (NetworkUtils.isWifi(context)) {
                startDownloadService(context, app, true, true);
            } else {
                showMobileDownloadConfirm(context, app, true, true);
            }
        }else{
            showNoNetworkDialog(context);
        }
    }

    private static void showNoNetworkDialog(final Context context) {
        // With a non-Activity Context, such as an application or service context, no dialog is
        // built and the call does nothing.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            new AlertDialog.Builder(activity).setMessage(R.string.no_network_info)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any exception from opening the airplane-mode settings screen is
                            // swallowed, so the click cannot crash the app.
                            try{
                                context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                            }catch (Exception e){}

                        }
                    })
                    .show();
        }
    }

    private static void showMobileDownloadConfirm(Context context, SpreadApp app, boolean autoInstall, boolean canInterrupt) {
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            // A finishing Activity gets no dialog, so the request is dropped rather than shown
            // over a closing screen.
            if(activity.isFinishing()){
                return;
            }
            new AlertDialog.Builder(activity).setMessage(R.string.mobel_down_info)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.confirmation, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming starts the service with the caller's flags.
                            startDownloadService(context, app, autoInstall, canInterrupt);
                        }
                    })
                    .show();
        }
    }

    /**
     * Same routing as the two-argument overload, with the caller's flags.
     */
    public static void startDownload(Context context, SpreadApp app, boolean autoInstall, boolean canInterrupt) {
        if (NetworkUtils.isConnected(context)) {
            if (NetworkUtils.isWifi(context)) {
                startDownloadService(context, app, autoInstall, canInterrupt);
            } else {
                showMobileDownloadConfirm(context, app, autoInstall, canInterrupt);
            }
        }else{
            showNoNetworkDialog(context);
        }
    }

    /**
     * Nothing is started when the app has an empty or null URL. The service reads the SpreadApp
     * and both flags from the extras named app, autoInstall and canInterrupt.
     */
    private static void startDownloadService(Context context, SpreadApp app, boolean autoInstall, boolean canInterrupt) {
        if (!TextUtils.isEmpty(app.url)) {
            Intent intent = new Intent(context, DownService.class);
            intent.putExtra("app", app);
            intent.putExtra("autoInstall", autoInstall);
            intent.putExtra("canInterrupt", canInterrupt);
            context.startService(intent);
        }
    }

    // Downloaded files are named after the hash code of their URL.
    public static String getApkPath(String url) {
        if (!TextUtils.isEmpty(url)) {
            // For example, a URL whose hashCode is -123 maps to <download dir>/-123.apk, keeping
            // the minus sign of a negative hash. Calling this also runs getDownloadDir, which may
            // create folders.
            return new File(getDownloadDir(), url.hashCode() + ".apk").getAbsolutePath();
        } else {
            return null;
        }
    }

    public static File getApkFile(String url) {
        String path = getApkPath(url);
        // The path is null only when the URL is empty, so this returns null in exactly that case.
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        } else {
            return null;
        }
    }

    public static String getDataPath(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Uses the same hash-derived base name as the APK, so both files for one URL sit side
            // by side and differ only in extension.
            String fileName = url.hashCode() + ".skgj";
            return new File(getDownloadDir(), fileName).getAbsolutePath();
        } else {
            return null;
        }
    }

    public static File getDataFile(String url) {
        String path = getDataPath(url);
        if (!TextUtils.isEmpty(getDataPath(url))) {
            return new File(path);
        } else {
            return null;
        }
    }

    /**
     * Returns a path string with no trailing separator and tries to create the folder if it is
     * absent. A failed mkdirs is only logged, so callers may get a path that does not exist.
     */
    public static String getDownloadDir() {
        String cacheDir = null;
        // With external storage mounted, prefer <external cache>/<app_name>/html. If that cache
        // dir is missing, try Android/data/<package>/cache/ on external storage, then
        // <storage root>/<app_name>.
        if (isExternalStorageMounted()) {
            File externalCacheDir = VApp.getApp().getExternalCacheDir();
            // getExternalCacheDir can return null when shared storage is unavailable, hence the
            // null check before the path is built.
            if (externalCacheDir != null && externalCacheDir.exists()) {
                cacheDir = externalCacheDir + "/" + VApp.getResString(R.string.app_name, new Object[0]) + "/html";
            } else {
                //Android/data/包名/cache/
                externalCacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + VApp.getApp().getPackageName() + "/cache/");
                // mkdirs returns false when the folder already exists, so isDirectory covers that
                // case. Only a path that is neither created nor present falls back to the storage
                // root.
                boolean isMk = externalCacheDir.mkdirs() || externalCacheDir.isDirectory();
                if (!isMk) {
                    externalCacheDir = new File(Environment.getExternalStorageDirectory(), VApp.getResString(R.string.app_name, new Object[0]));
                }
                if (!externalCacheDir.exists()) {
                    externalCacheDir.mkdirs();
                }
                // This branch returns the folder itself, without the html subfolder that the other
                // two branches add.
                cacheDir = externalCacheDir.getPath();
            }

            // In the first branch the html subfolder has not been created yet, so this step makes
            // it.
            File cacheFolder = new File(cacheDir);
            if (!cacheFolder.exists()) {
                boolean isMk = cacheFolder.mkdirs();
                Logger.t("FileUtils").d("mkdirs %b", isMk);
            }

        } else {
            // Without mounted external storage, files go under the app's internal cache, using the
            // same app_name/html layout as the first external case.
            File internalCacheDir = VApp.getApp().getCacheDir();
            cacheDir = internalCacheDir.getPath() + "/" + VApp.getResString(R.string.app_name, new Object[0]) + "/html";
            File cacheFolder = new File(cacheDir);
            if (!cacheFolder.exists()) {
                boolean isMk = cacheFolder.mkdirs();
                Logger.t("FileUtils").d("mkdirs %b", isMk);
            }
        }

        return cacheDir;

    }

    public static boolean isExternalStorageMounted() {
        // Only the exact mounted state counts; a read-only mount or any other state sends
        // getDownloadDir to internal storage.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Sends the same app extra as a start request, and the cancel extra is what marks it as a
     * cancel. No request is sent for an empty URL.
     */
    public static void cancelDownload(Context context, SpreadApp app) {
        if (!TextUtils.isEmpty(app.url)) {
            Intent intent = new Intent(context, DownService.class);
            intent.putExtra("app", app);
            intent.putExtra("cancel", true);
            context.startService(intent);
        }
    }
}
