package io.virtualapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.base.b.SchedulerTransformers;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import d.c.e_2;

import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.AdApp;
import io.virtualapp.data.pojo.ResponseWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a package broadcast by fetching the ad app list and reporting the install when the new
 * package is on that list.
 */
public class AppInstallReceiver extends BroadcastReceiver {
    private Context context;
    private List<AdApp> apps = new ArrayList<>();
    private Handler handler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent data is a package URI, and its scheme-specific part is the bare package name
        // that gets compared with each ad app's _package.
        final String packageName = intent.getData().getSchemeSpecificPart();
        this.context = context;
        // Created in onReceive, so checkRunningTask runs on the looper of the thread that delivers
        // the broadcast.
        this.handler = new Handler();
        ApiClient.getInstance().getApi().getAdApps()
                .b(new e_2() {
                    @Override
                    public Object call(Object o) {
                        return handleApps((ResponseWrap<List<AdApp>>) o);
                    }

                    d.c_2<ResponseWrap> handleApps(ResponseWrap<List<AdApp>> r) {
                        // A null response, a null item list or an empty list returns null and
                        // starts no polling.
                        if (r != null && r.getItems() != null && r.getItems().size() > 0) {
                            apps.addAll(r.getItems());
                            // Polling starts as soon as any ad apps are known, even when the new
                            // package matches none of them.
                            handler.post(checkRunningTask);

                            for (AdApp app : r.getItems()) {
                                if (packageName.equals(app._package)) {
                                    // Only the first ad app whose package matches is reported.
                                    return ApiClient.getInstance().getApi().reportInstall(app.id);
                                }
                            }

                        }
                        return null;
                    }
                })
                .a(SchedulerTransformers.ioTransformer())
                .a(InstallResponseConsumer.getInstance(),
                        InstallErrorConsumer.getInstance());
    }

    static void onInstallResponse(ResponseWrap res) {
    }

    static void onInstallError(Throwable e) {
    }

    private void loadApp(String id) {
        ApiClient.getInstance().getApi().reportLaunch(id)
                .a(SchedulerTransformers.ioTransformer())
                .a(SyncResponseConsumer.getInstance(), SyncErrorConsumer.getInstance());
    }

    static void onSyncResponse(ResponseWrap res) {
    }

    static void onSyncError(Throwable e) {
    }

    // Polls the running processes every 500 ms until an ad app or this app is running;
    // every running ad app is reported.
    private Runnable checkRunningTask = new Runnable() {
        @Override
        public void run() {
            boolean containsMine = false;
            List<AndroidAppProcess> processes = com.jaredrummler.android.processes.a_2.a(context);
            for (AndroidAppProcess processInfo : processes) {
                for (AdApp app : apps) {
                    // A running ad app has its launch reported and stops the polling. This app's
                    // own process also stops it, without a report.
                    if (processInfo.a().equals(app._package)) {
                        loadApp(app.id);
                        containsMine = true;
                    } else if (processInfo.a().equals(context.getPackageName())) {
                        containsMine = true;
                    }
                }
            }
            // With no match, the check runs again in 500 ms.
            if (!containsMine) {
                handler.postDelayed(checkRunningTask, 500);
            } else {
                handler.removeCallbacks(checkRunningTask);
            }
        }
    };
}
