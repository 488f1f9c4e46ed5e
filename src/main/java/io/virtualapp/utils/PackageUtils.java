/*
 * Finds apps that can be cloned into the virtual environment and offers a market chooser for this
 * app. Installed packages and APK files from a fixed list of storage folders are each turned into
 * AppModels by buildAppModels, which drops the host, system apps and already-cloned packages and
 * sorts by name. loadAllApps zips the two lists into AppModelWarp rows with a header per non-empty
 * group, while loadInstalledApps gives one flat list. openMarketPicker opens this app's store page
 * through the only matching market or through a dialog built from AppItem rows.
 */
package io.virtualapp.utils;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.CollectionUtils;
import com.base.util.TaskRunner;
import com.lody.virtual.client.core.VirtualCore;

import rx.Observable;
import rx.Subscriber;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.AppModelWarp;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class PackageUtils {

    /**
     * Folders searched non-recursively for .apk files: the storage root plus four fixed subfolders
     * under it, filled once in the static block.
     */
    private static List<String> scanDirs = new ArrayList<>();
    /**
     * Orders app names by Locale.CHINA rules; used by the sort in buildAppModels.
     */
    private final static Collator collator;

    static {


        // Evaluated at class load, so the paths reflect the storage location at that moment.
        String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        scanDirs.add(rootDir);
        scanDirs.add(rootDir + File.separator + "wandoujia" + File.separator + "app");
        scanDirs.add(rootDir + File.separator + "tencent" + File.separator + "tassistant" + File.separator + "apk");
        scanDirs.add(rootDir + File.separator + "BaiduAsa9103056");
        scanDirs.add(rootDir + File.separator + "360Download");
        // 按中文规则排序应用名
        collator = Collator.getInstance(Locale.CHINA);
    }



    /**
     * fastOpen is copied into every model, which is how installed apps (true) differ from SD card
     * APKs (false).
     */
    private static List<AppModel> buildAppModels(Context context, List<PackageInfo> installedPackages, boolean fastOpen) {
        List<AppModel> models = new ArrayList<>(installedPackages.size());
        // Host package name, so the app never lists itself.
        String ownPackageName = VirtualCore.get().getHostPkg();
        for (PackageInfo info : installedPackages) {
            if (ownPackageName.equals(info.packageName)) {
                continue;
            }
            if (isSystemApp(info)) {
                continue;
            }
            // If the isAppInstalled query throws, isCloned stays false and the app is still
            // offered.
            boolean isCloned = false;
            try {
                isCloned = VirtualCore.get().isAppInstalled(info.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isCloned) {
                continue;
            }
            AppModel model = new AppModel(context, info);
            model.fastOpen = fastOpen;
            models.add(model);
        }
        // Sorting happens after filtering; names compare by collator rules rather than raw char
        // values.
        Collections.sort(models, new Comparator<AppModel>() {
            @Override
            public int compare(AppModel lhs, AppModel rhs) {
                return collator.compare(lhs.name, rhs.name);
            }
        });
        return models;
    }

    private static boolean isSystemApp(PackageInfo info) {
        // True when the package carries FLAG_SYSTEM.
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Looks only at direct children of each folder; missing, non-directory or unlistable folders
     * are skipped. Each file whose name ends in .apk, in any case, is parsed, and its source paths
     * are pointed at the file itself.
     */
    private static List<PackageInfo> scanApkFiles(Context context, List<String> scanDirs) {
        List<PackageInfo> packageInfos = new ArrayList<>();
        if (scanDirs == null) {
            return packageInfos;
        }

        // 扫描xx路径下的所有Apk
        for (String rootDir : scanDirs) {
            File scanDir = new File(rootDir);
            if (!scanDir.exists()) {
                continue;
            }
            if (!scanDir.isDirectory()) {
                continue;
            }
            final File[] files = scanDir.listFiles();
            if (null == files) {
                continue;
            }
            for (File file : scanDir.listFiles()) {
                if (!file.getName().toLowerCase().endsWith(".apk"))
                    continue;
                PackageInfo packageInfo = null;
                try {
                    PackageManager pm = context.getPackageManager();
                    // getPackageArchiveInfo returns null for a file it cannot parse; the next line
                    // then throws, the exception is logged and packageInfo stays null, so that
                    // file is skipped.
                    packageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                    packageInfo.applicationInfo.sourceDir = file.getAbsolutePath();
                    packageInfo.applicationInfo.publicSourceDir = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (packageInfo != null) {
                    packageInfos.add(packageInfo);
                }
            }
        }
        return packageInfos;
    }

    /**
     * Runs both scans and combines them: zip waits for one list from each source, then passes the
     * pair to buildAppGroups.
     */
    public static Observable<List<AppModelWarp>> loadAllApps(Context context) {
        return Observable.zip(observeInstalledApps(context), observeSdCardApps(context), new rx.functions.Func2<List<AppModel>, List<AppModel>, List<AppModelWarp>>() {
            @Override
            public List<AppModelWarp> call(List<AppModel> installedApps, List<AppModel> sdCardApps) {
                return buildAppGroups(installedApps, sdCardApps);
            }
        });


    }

    /**
     * Produces a header row (type 0, group title) followed by item rows (type 1, one per
     * AppModel). For example two installed apps and one SD card app give header, item, item,
     * header, item. A group that CollectionUtils reports as empty adds no header.
     */
    private static List buildAppGroups(List<AppModel> installedApps, List<AppModel> sdCardApps) {
        ArrayList appGroups = new ArrayList();
        if (!CollectionUtils.isEmpty(installedApps)) {
            appGroups.add(new AppModelWarp(0, "已安装应用"));

            // Observable.from over a list emits synchronously here, so all installed rows are
            // added before the SD card header.
            Observable.from(installedApps).subscribe(AddInstalledItemAction.create(appGroups));
        }
        if (!CollectionUtils.isEmpty(sdCardApps)) {
            appGroups.add(new AppModelWarp(0, "SD卡应用"));

            Observable.from(sdCardApps).subscribe(AddSdCardItemAction.create(appGroups));
        }
        return appGroups;
    }

    /**
     * Appends one item row (type 1) for an installed app.
     */
    static void addInstalledItem(ArrayList appGroups, AppModel model) {
        appGroups.add(new AppModelWarp(1, model));
    }

    /**
     * Appends one item row (type 1) for an APK found on storage.
     */
    static void addSdCardItem(ArrayList appGroups, AppModel model) {
        appGroups.add(new AppModelWarp(1, model));
    }

    /**
     * Cold observable: each subscription rescans installed packages with fastOpen true and emits
     * one flat list of item rows, with no headers.
     */
    public static Observable<List<AppModelWarp>> loadInstalledApps(Context context) {
        return Observable.create(new Observable.OnSubscribe<List<AppModelWarp>>() {
            @Override
            public void call(Subscriber<? super List<AppModelWarp>> emitter) {
                emitInstalledApps(context, emitter);
            }
        });
    }

    private static void emitInstalledApps(Context context, Subscriber<? super List<AppModelWarp>> emitter) {
        List<AppModel> models = buildAppModels(context, context.getPackageManager().getInstalledPackages(0), true);
        ArrayList<AppModelWarp> appGroups = new ArrayList<>();
        if (!CollectionUtils.isEmpty(models)) {

            // Rows are added synchronously, so appGroups is complete before onNext below.
            Observable.from(models).subscribe(AddAppItemAction.create(appGroups));
        }
        // An empty list is a result, not an error.
        emitter.onNext(appGroups);
        emitter.onCompleted();
    }

    /**
     * Appends one item row (type 1) to the flat installed list.
     */
    static void addAppItem(ArrayList appGroups, AppModel model) {
        appGroups.add(new AppModelWarp(1, model));
    }

    /**
     * Each subscription reruns getInstalledPackages and buildAppModels on the subscribing thread
     * and emits the filtered, sorted list once.
     */
    public static Observable<List<AppModel>> observeInstalledApps(Context context) {
        return Observable.create(new Observable.OnSubscribe<List<AppModel>>() {
            @Override
            public void call(Subscriber<? super List<AppModel>> emitter) {
                emit(emitter);
            }

            public void emit(Subscriber<? super List<AppModel>> emitter) {
                emitter.onNext(buildAppModels(context, context.getPackageManager().getInstalledPackages(0), true));
            }
        });
    }

    public static void openMarketPicker(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri("io.zallerio.virtualapp"));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ArrayList<ResolveInfo> infoArrayList = new ArrayList<>();
        if (null != resolveInfoList) {
            infoArrayList.addAll(resolveInfoList);
        }
        if (resolveInfoList.isEmpty()) {
            ToastUtils.showToast(R.string.sorry_no_market, VApp.getApp());
            return;
        }
        if (1 == resolveInfoList.size()) {
            openMarket(infoArrayList.get(0), context);
            return;
        }
        builder.setTitle(R.string.choice_market);
        builder.setAdapter(new CommonAdapter<ResolveInfo>(infoArrayList, 1) {
            @Override
            @NonNull
            public AdapterItem<ResolveInfo> createItem(Object refer) {
                return new AppItem(context);
            }
        }, MarketChoiceListener.create(infoArrayList, context)).show();
    }

    // 向 AlertDialog 的菜单列表中，添加应用市场列表
    static class AppItem implements AdapterItem<ResolveInfo> {

        /**
         * Created in bindViews; handleData relies on bindViews having run first for this row.
         */
        ViewHolder holder;
        private Context context;

        public AppItem(Context context) {
            this.context = context;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.review_app_layout;
        }

        @Override
        public void bindViews(View root) {
            holder = new ViewHolder(root);
        }

        @Override
        public void setViews() {

        }

        @Override
        public void handleData(ResolveInfo resolveInfo, int position) {
            // 通过包管理器，查询本行ResolveInfo 对应的应用名字 和 应用图标
            String applicationName = resolveInfo.activityInfo.applicationInfo.
                    loadLabel(context.getPackageManager()).toString();
            holder.tvAppName.setText(applicationName);

            Drawable applicationIcon = resolveInfo.activityInfo.applicationInfo.loadIcon(context.getPackageManager());
            holder.ivAppIcon.setImageDrawable(applicationIcon);
        }
    }

    /**
     * which is the tapped row index; it matches infoArrayList because the adapter was built from
     * that same list.
     */
    static void onMarketChosen(ArrayList infoArrayList, Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        openMarket((ResolveInfo)infoArrayList.get(which), context);
    }

    private static Uri marketUri(String pkg) {
        return Uri.parse("market://details?id=" + pkg);
    }

    private static void openMarket(ResolveInfo resolveInfo, Context context) {
        // The launch is handed to TaskRunner.runAsync wrapped in a LaunchMarketRunnable instead of
        // starting the activity directly here.
        TaskRunner.runAsync(LaunchMarketRunnable.create(resolveInfo, context));
    }

    /**
     * Targets the chosen market activity by explicit component, so no system chooser appears;
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
     */
    static void launchMarket(ResolveInfo resolveInfo, Context context) {
        ActivityInfo activity = resolveInfo.activityInfo;
        ComponentName componentName = new ComponentName(activity.applicationInfo.packageName,
                activity.name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(componentName);
        intent.setData(marketUri("io.zallerio.virtualapp"));
        context.startActivity(intent);
    }

    /**
     * Same as observeInstalledApps but over the APK files in scanDirs, with fastOpen false; the
     * file scan runs on the subscribing thread on every subscription.
     */
    public static Observable<List<AppModel>> observeSdCardApps(Context context) {
        return Observable.create(new Observable.OnSubscribe<List<AppModel>>() {

            @Override
            public void call(Subscriber<? super List<AppModel>> emitter) {
                emit(emitter);
            }

            public void emit(Subscriber<? super List<AppModel>> emitter) {
                emitter.onNext(buildAppModels(context, scanApkFiles(context, scanDirs), false));
            }
        });
    }

    /**
     * Checks the host context's package manager. An empty name or a missing app context gives
     * false; GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept.
     */
    public static boolean isPackageInstalled(String packageName){
        if (TextUtils.isEmpty(packageName)){
            return false;
        }
        Context context = VApp.getApp();
        if (context==null){
            return false;
        }
        try {
            // An unknown package makes getApplicationInfo throw NameNotFoundException, handled
            // below as false.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

            if (applicationInfo != null) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }




    /**
     * Holds one market row's icon and name views; ButterKnife fills the annotated fields from the
     * row layout.
     */
    static class ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView ivAppIcon;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
