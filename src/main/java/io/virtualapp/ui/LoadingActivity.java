/*
 * Shows a loading screen while an app inside VirtualCore is prepared and then launched. initViews
 * reads the app model and launch intent from extras, then runs two deferred chains: one reloads
 * the installed app info and then shows its icon, the other pre-optimises the app and then starts
 * its activity. A VirtualCore UI callback registered for the intent closes the screen when the app
 * reports it has opened. The shared appModel is replaced by loadAppInfo and read by showIcon and
 * preOptimize.
 */
package io.virtualapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.EmptyModel;
import com.base.SimplePresenter;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.remote.InstalledAppInfo;

import io.zallerio.virtualapp.R;
import io.virtualapp.abs.util.UiHelper;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.ui.base.VBaseActivity;

public class LoadingActivity extends VBaseActivity<SimplePresenter, EmptyModel> {

    private AppModel appModel;
    /**
     * Registered in initViews so the loading screen closes once the launched app opens.
     */
    private final VirtualCore.UiCallback uiCallback = new VirtualCore.UiCallback() {
        @Override
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            LoadingActivity.this.finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    public static void start(Context context, AppModel model, int userId) {
        Intent intent = VirtualCore.get().getLaunchIntent(model.packageName, userId);
        // Apps with no launch intent for this user get no loading screen at all.
        if (intent == null) return;
        Intent loadingIntent = new Intent(context, LoadingActivity.class);
        loadingIntent.putExtra("MODEL_ARGUMENT", model);
        // Needed because the caller may pass a non-Activity context, which cannot start an
        // activity without a new task.
        loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loadingIntent.putExtra("KEY_INTENT", intent);
        loadingIntent.putExtra("KEY_USER", userId);
        context.startActivity(loadingIntent);
    }


    @Override
    public void initViews() {
        appModel = getIntent().getParcelableExtra("MODEL_ARGUMENT");
        int userId = getIntent().getIntExtra("KEY_USER", 0);
        // A missing model means a different caller, which passes separate name, packageName, path
        // and userId extras; userId from that extra overrides KEY_USER.
        if (appModel == null) {
            appModel = new AppModel();
            appModel.name = getIntent().getStringExtra("name");
            appModel.packageName = getIntent().getStringExtra("packageName");
            appModel.path = getIntent().getStringExtra("path");
            userId = getIntent().getIntExtra("userId", 0);
        }
        // showIcon runs only after loadAppInfo finishes, because it reads the icon from the
        // AppModel that loadAppInfo builds; if the app is not installed, the icon is whatever the
        // passed model held.
        UiHelper.getInstance()
                .when(LoadingInfoRefresher.create(this))
                .done(IconConsumer.create(this));

        TextView name = (TextView) findViewById(R.id.app_name);
        if (name != null && appModel != null) {
            name.setText(TextUtils.isEmpty(appModel.name) ? "" : appModel.name);
        }
        // Falls back to resolving the launch intent when none was passed. setUiCallback runs even
        // if this yields null, but the launch step runs only with an intent; without one (the
        // shortcut's app is gone) the screen closes.
        Intent intent = getIntent().getParcelableExtra("KEY_INTENT");
        if (intent == null) {
            intent = VirtualCore.get().getLaunchIntent(appModel.packageName, userId);
        }
        VirtualCore.get().setUiCallback(intent, uiCallback);
        if (intent != null) {
            UiHelper.getInstance()
                    .when(PreOptRunnable.create(this))
                    .done(LaunchConsumer.create(intent, userId));
        } else {
            finish();
        }
    }

    final void loadAppInfo() {
        // Looks up user 0 whatever user the app is launched for. If the app is not installed,
        // appModel is left unchanged. fastOpen is carried over, since preOptimize reads it.
        InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(appModel.packageName, 0);
        if (installedAppInfo != null) {
            boolean fastOpen = appModel.fastOpen;
            appModel = new AppModel(this, installedAppInfo);
            appModel.fastOpen = fastOpen;
        }
    }

    /**
     * The Void argument exists only to match the done callback and is ignored.
     */
    final void showIcon(Void v) {
        ImageView appIcon = (ImageView) findViewById(R.id.app_icon);
        if (appIcon != null) {
            appIcon.setImageDrawable(appModel.icon);
        }
    }

    final void preOptimize() {
        long deltaTime = System.currentTimeMillis();
        // Apps marked fastOpen skip preOpt, and a preOpt failure is only logged, so the launch
        // still follows.
        if (!appModel.fastOpen) {

            try {
                VirtualCore.get().preOpt(appModel.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Keep the loading screen visible for at least 500 ms.
        deltaTime = System.currentTimeMillis() - deltaTime;
        // If preOpt takes 120 ms, delta is 380 and the thread sleeps 380 ms; if it takes 700 ms,
        // delta is -200 and there is no sleep.
        long delta = 500L - deltaTime;
        if (delta > 0) {
            try {
                Thread.sleep(delta);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Static so LaunchConsumer can call it with the intent and user captured when the chain was
     * built.
     */
    static void launchApp(Intent intent, int userId, Void v) {
        VActivityManager.get().startActivity(intent, userId);
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return new Pair<>(new SimplePresenter(), new EmptyModel());
    }
}
