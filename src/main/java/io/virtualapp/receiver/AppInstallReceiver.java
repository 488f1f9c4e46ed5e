/*
 * Reacts to a package broadcast by fetching the ad app list and checking whether the broadcast's
 * package matches an entry. On a match it reports the install and starts a polling task on a
 * Handler; that task reports an open once the package shows up among the foreground apps. The
 * network callback and the polling task share the apps list, context and handler, and onReceive
 * sets all three before subscribing. Report results and errors reach static hooks through
 * singleton consumer classes.
 */
package io.virtualapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.base.util.SchedulerTransformers;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import rx.Observable;
import rx.functions.Func1;

import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.AdApp;
import io.virtualapp.data.pojo.ResponseWrap;

import java.util.ArrayList;
import java.util.List;

public class AppInstallReceiver extends BroadcastReceiver {
    /**
     * Set in onReceive; the polling task passes it to the foreground process query.
     */
    private Context context;
    private List<AdApp> apps = new ArrayList<>();
    private Handler handler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // For a package URI such as package:com.example.game this gives com.example.game, which is
        // compared with each ad app's _package.
        final String packageName = intent.getData().getSchemeSpecificPart();
        this.context = context;
        this.handler = new Handler();
        ApiClient.getInstance().getApi().fetchAdApps()
                .flatMap(new Func1<ResponseWrap<List<AdApp>>, Observable<ResponseWrap>>() {
                    @Override
                    public Observable<ResponseWrap> call(ResponseWrap<List<AdApp>> response) {
                        return handleApps(response);
                    }

                    Observable<ResponseWrap> handleApps(ResponseWrap<List<AdApp>> response) {
                        if (response != null && response.getItems() != null && response.getItems().size() > 0) {
                            for (AdApp app : response.getItems()) {
                                if (packageName.equals(app._package)) {
                                    // Only the first ad app whose package matches is reported, and
                                    // polling then waits for it to run.
                                    apps.add(app);
                                    // The handler was created in onReceive, so the check runs on
                                    // that thread's looper, not on the thread running this
                                    // mapping.
                                    handler.post(checkRunningTask);
                                    return ApiClient.getInstance().getApi().reportInstall(app.id);
                                }
                            }

                        }
                        // With no items or no matching package, no install report is requested and
                        // polling never starts.
                        return null;
                    }
                })
                .compose(SchedulerTransformers.ioTransformer())
                .subscribe(InstallResponseConsumer.getInstance(),
                        InstallErrorConsumer.getInstance());
    }

    /**
     * Called by InstallResponseConsumer with the install report result; the result is not used.
     */
    static void onInstallResponse(ResponseWrap res) {
    }

    static void onInstallError(Throwable e) {
    }

    /**
     * The open report is sent without waiting, and its result and error go to the Open consumer
     * singletons.
     */
    private void reportOpen(String id) {
        ApiClient.getInstance().getApi().reportOpen(id)
                .compose(SchedulerTransformers.ioTransformer())
                .subscribe(OpenResponseConsumer.getInstance(), OpenErrorConsumer.getInstance());
    }

    static void onOpenResponse(ResponseWrap res) {
    }

    static void onOpenError(Throwable e) {
    }

    // Polls the running processes every 500 ms until the installed ad app is running, then
    // reports its launch.
    private Runnable checkRunningTask = new Runnable() {
        @Override
        public void run() {
            boolean containsMine = false;
            List<AndroidAppProcess> processes = AndroidProcesses.getRunningForegroundApps(context);
            for (AndroidAppProcess processInfo : processes) {
                // The loops do not break on a match, so a package with two foreground processes is
                // reported twice in one pass.
                for (AdApp app : apps) {
                    // A running ad app has its launch reported and stops the polling.
                    if (processInfo.getPackageName().equals(app._package)) {
                        reportOpen(app.id);
                        containsMine = true;
                    }
                }
            }
            if (!containsMine) {
                handler.postDelayed(checkRunningTask, 500);
            } else {
                handler.removeCallbacks(checkRunningTask);
            }
        }
    };
}
