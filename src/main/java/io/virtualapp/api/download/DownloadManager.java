/*
 * Turns a DownloadTask and a DownloadListener into a start, a resume or an error through one
 * shared DownloadWorker. enqueue stores the task, listener and client in fields and validates url
 * and path. It then drops a cached record whose file is missing and lets the first remaining
 * DownloadCache record for the url choose what happens. getInstance must run with a non-null
 * context before enqueue, since it sets the static appContext and cache that the worker is built
 * with.
 */
package io.virtualapp.api.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Main entry point for download manager.
 */
public class DownloadManager {
    /**
     * {@link io.virtualapp.api.download.DownloadManager} instance holder.
     */
    private static class InstanceHolder {
        /**
         * Built on first access to InstanceHolder; JVM class initialisation makes that happen once
         * even across threads.
         */
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * Set by the first getInstance call with a non-null context and never replaced afterwards.
     */
    private static Context appContext;
    private OkHttpClient httpClient;
    private DownloadTask currentTask;
    private DownloadWorker downloader;
    /**
     * startDownload reports to this field, set by the latest enqueue, while resumeDownload takes
     * its listener as a parameter.
     */
    private DownloadListener listener;

    private static DownloadCache cache;

    private DownloadManager() {
    }

    /**
     * Get singleton instance.
     */
    public static DownloadManager getInstance(Context context) {
        // A null context gets null, not the singleton.
        if (context == null) {
            return null;
        }

        DownloadManager instance = InstanceHolder.INSTANCE;

        // setup application context.
        if (appContext == null)
            appContext = context.getApplicationContext();

        if (cache == null) {
            cache = DownloadCache.getInstance(appContext);
        }
        return instance;
    }

    /**
     * Enqueue download task.
     *
     * @param downloadTask download task
     * @param listener     download listener
     */
    public void enqueue(DownloadTask downloadTask, DownloadListener listener) {
        // Null arguments return without any callback.
        if (downloadTask == null || listener == null)
            return;
        // The client is kept from the latest task that has one, but the worker is created only
        // once, so only the client present at its first start reaches it.
        if (downloadTask.getClient() != null) {
            httpClient = downloadTask.getClient();
        }

        currentTask = downloadTask;
        this.listener = listener;

        // prepare task.
        if (validateCurrentTask()) {
            // reset meta data.
            String url = currentTask.getUrl();
            File apkFile = DownloadHelper.getApkFile(url);
            File dataFile = DownloadHelper.getDataFile(url);

            // Tasks built through DownloadTask.Builder keep state 0, so for them only a missing
            // data file drops the cached record.
            switch (currentTask.getState()) {
                case 0:
                case 1:
                    // drop the cached record when the data file is missing
                    if (!dataFile.exists()) {
                        DownloadManager.cache.delete("url", currentTask.getUrl());
                    }
                    break;
                case 2:
                    // drop the cached record when the apk file is missing
                    if (!apkFile.exists()) {
                        DownloadManager.cache.delete("url", currentTask.getUrl());
                    }
                    break;
            }

            // query downloaded task.
            List<DownloadTask> lastTask = DownloadManager.cache.query("url", currentTask.getUrl());

            // Only the first cached record counts: state 0 resumes it, state 1 starts it, state 2
            // reports error 4, and any other state does nothing and calls no listener method.
            if (lastTask.size() > 0) {
                DownloadTask task = lastTask.get(0);
                switch (task.getState()) {
                    case 0:
                        // resume download task.
                        resumeDownload(task, this.listener);
                        break;
                    case 1:
                        // start download task.
                        startDownload(task);
                        break;
                    case 2:
                        // notify.
                        this.listener.onError(new DownloadError(4));
                        break;
                }
            } else {
                // start download task.
                startDownload(currentTask);
            }
        }
    }

    /**
     * Start download task.
     */
    public void startDownload(DownloadTask task) {
        String url = task.getUrl();
        // Checked again because cached tasks reached from enqueue skip validateCurrentTask.
        if (!isHttpUrl(url)) {
            listener.onError(new DownloadError(2));
            return;
        }

        if (downloader == null) {
            downloader = new DownloadWorker(appContext, httpClient, cache);
        }

        downloader.start(task, listener);
    }

    /**
     * Resume download task.
     */
    public void resumeDownload(DownloadTask task, DownloadListener listener) {
        String url = task.getUrl();
        if (!isHttpUrl(url)) {
            listener.onError(new DownloadError(2));
            return;
        }

        if (downloader == null) {
            downloader = new DownloadWorker(appContext, httpClient, cache);
        }

        downloader.resume(task, listener);
    }

    /**
     * Pause download task: its bytes are kept for a later resume.
     */
    public void pauseDownload(DownloadTask task) {
        if (downloader != null) {
            downloader.pause(task);
        }
    }

    /**
     * Cancel download task: its bytes are dropped.
     */
    public void cancelDownload(DownloadTask task) {
        if (downloader != null) {
            downloader.cancel(task);
        }
    }

    /**
     * Validate current task.
     */
    private boolean validateCurrentTask() {
        String url = currentTask.getUrl();
        String path = currentTask.getPath();

        // A missing url or path and a non-network url both give error 2, so the listener cannot
        // tell them apart by code.
        boolean result = false;
        if (!areParamsPresent(url, path)) {
            listener.onError(new DownloadError(2));
        } else if (!isHttpUrl(url)) {
            listener.onError(new DownloadError(2));
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Validate params.
     */
    private boolean areParamsPresent(String url, String path) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(path);
    }

    /**
     * Validate url.
     */
    private boolean isHttpUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    // util methods to get environment info.

    public static long getDataAvailableBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both values are held as long before the multiply, so 1000 free blocks of 4096 bytes give
        // 4,096,000 without int overflow.
        return availableBlocks * blockSize;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getExternalAvailableBytes() {
        // -1 means external storage is not mounted, which keeps it apart from mounted storage with
        // 0 bytes free.
        long result = -1;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            result = availableBlocks * blockSize;
        }

        return result;
    }
}
