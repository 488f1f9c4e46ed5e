/*
 * Drives HomeFragment as MainActivity hosts it, and supplies static helpers that HomeActivityTest
 * imports. phoneApp and info fake installed phone apps in Robolectric's package manager. cloneApp
 * installs one of them into VirtualCore from the same APK path. idle runs the main looper, tile
 * finds a grid child by its label, and popupView returns the popup now showing. Each test
 * registers Alpha and Beta, answers the upgrade and hot-list paths with empty results, and counts
 * the engine's PACKAGE_ADDED broadcasts per package in added.
 */
package io.virtualapp.ui.home;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import com.jalvelio.juhe_sdk.manager.AdViewNativeManager;
import com.jalvelio.juhe_sdk.model.natives.NativeAdModel;
import com.lody.virtual.client.core.VirtualCore;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.ui.LoadingActivity;
import io.virtualapp.ui.MainActivity;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.web.WebViewFragment;
import io.zallerio.virtualapp.R;
import jonathanfinerty.once.Once;
import kale.adapter.CommonRcvAdapter;

/** The home tab, started the way the app starts it: MainActivity, tab 0. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Extra key under which the picker's result carries the chosen AppModel.
     */
    static final String EXTRA = "com.ldzs.virtualapp.extra.APP_MODEL";
    /**
     * Server path of the hot-apps list, shared with HomeActivityTest.
     */
    static final String HOT = "s1/display/hot.json";
    /**
     * Counts PACKAGE_ADDED broadcasts per package name. merge adds 1 each time, so a package
     * cloned twice would map to 2.
     */
    private final Map<String, Integer> added = new HashMap<>();

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        // Null items on the upgrade path means no newer version is offered during startup.
        TestServer.put("s1/config/upgrade.json", "{\"status\":1,\"message\":\"ok\",\"items\":null}");
        TestServer.put(HOT, "{\"status\":1,\"message\":\"ok\",\"items\":[]}");
        phoneApp("com.example.alpha", "Alpha");
        phoneApp("com.example.beta", "Beta");
        VApp.getApp().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The package name is the scheme-specific part of the package: URI the broadcast
                // carries.
                added.merge(intent.getData().getSchemeSpecificPart(), 1, Integer::sum);
            }
        }, filter("virtual.android.intent.action.PACKAGE_ADDED"));
    }

    @After
    public void tearDown() {
        TestServer.reset();
    }

    static IntentFilter filter(String action) {
        IntentFilter f = new IntentFilter(action);
        // Once a data scheme is added, the filter only matches intents whose data uses that
        // scheme.
        f.addDataScheme("package");
        return f;
    }

    /** A phone app with a launcher activity; returns its APK path. */
    public static String phoneApp(String pkg, String label) {
        // The same path cloneApp installs from, so the phone app and its clone share one APK
        // location.
        String path = "/data/app/" + pkg + "/base.apk";
        ShadowPackageManager pm = shadowOf(VApp.getApp().getPackageManager());
        pm.installPackage(info(pkg, label, path));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // The MAIN/LAUNCHER filter makes the app appear as launchable. A checked failure
            // becomes an AssertionError so setup fails loudly.
            pm.addIntentFilterForActivity(main, launcher);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return path;
    }

    public static PackageInfo info(String pkg, String label, String path) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = path;
        return pi;
    }

    static void cloneApp(String pkg) {
        // Flag 0 uses default install options. A failed install stops the test here rather than
        // later at a missing tile.
        assertTrue(VirtualCore.get().installPackage("/data/app/" + pkg + "/base.apk", 0).isSuccess);
    }

    static void idle(long ms) {
        // Runs tasks posted to the main looper, including delayed ones, within the next ms of
        // virtual time. No real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity main;

    private HomeFragment startHome(int tiles) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is looked up by container id, so home() is null until MainActivity commits
        // it.
        waitFor(() -> home() != null && home().mRecyclerView.getAdapter() != null);
        // Counts adapter data rather than laid-out views, so an ad entry counts as a tile too.
        waitFor(() -> tileNames().size() == tiles);
        idle(100);
        return home();
    }

    private HomeFragment home() {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private List<String> tileNames() {
        List<String> names = new ArrayList<>();
        for (AppModel m : data()) {
            names.add(m.name);
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private List<AppModel> data() {
        RecyclerView.Adapter adapter = home().mRecyclerView.getAdapter();
        // Returns an empty list before the adapter exists, so waitFor polls do not throw.
        return adapter == null ? new ArrayList<>() : ((CommonRcvAdapter<AppModel>) adapter).getData();
    }

    private View tile(String name) {
        return tile(home().mRecyclerView, name);
    }

    /** The grid's child whose app name reads name. */
    static View tile(ViewGroup grid, String name) {
        // Only attached children are scanned, so in a RecyclerView a tile scrolled off screen is
        // not found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.item_app_name)).getText().toString())) {
                return child;
            }
        }
        // Throwing lets tile double as an assertion that the name is shown.
        throw new AssertionError("no tile " + name);
    }

    static View popupView() {
        PopupWindow popup = shadowOf(VApp.getApp()).getLatestPopupWindow();
        // The latest popup could be an earlier one already dismissed, so it must still be showing.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Tiles come from the engine and follow its install/remove broadcasts; empty grid shows the hint. */
    @Test
    public void gridFollowsEngine() throws Exception {
        // Marks the add guide as run so an empty home shows the hint rather than the guide.
        Once.markDone("add_app_guide");
        cloneApp("com.example.alpha");
        cloneApp("com.example.beta");
        HomeFragment home = startHome(2);
        assertTrue(tileNames().containsAll(List.of("Alpha", "Beta")));
        // Checks laid-out children as well as data, so both tiles are really bound.
        assertEquals(2, home.mRecyclerView.getChildCount());
        assertEquals(View.GONE, home.add_hint_image.getVisibility());

        // Each uninstall reaches the grid asynchronously, so the data is polled until it matches.
        VirtualCore.get().uninstallPackage("com.example.beta");
        waitFor(() -> tileNames().equals(List.of("Alpha")));
        VirtualCore.get().uninstallPackage("com.example.alpha");
        waitFor(() -> tileNames().isEmpty());
        // The hint shows after a delay, hence 800 ms of looper time before its visibility is
        // checked.
        idle(800);
        assertEquals(View.VISIBLE, home.add_hint_image.getVisibility());
        assertEquals(View.VISIBLE, home.add_hint_text.getVisibility());
    }

    /** "+" opens the picker; its pick (an SD-card APK) is cloned, optimised, tiled, hinted once and listed. */
    @Test
    public void pickedAppIsClonedOptimisedAndListed() throws Exception {
        cloneApp("com.example.alpha");
        HomeFragment home = startHome(1);
        home.mHomeMenuImageView.performClick();
        // Lets the + click's work run before peeking. Peek leaves the started activity queued.
        idle(500);
        Intent picker = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(ContainerActivity.class.getName(), picker.getComponent().getClassName());

        File apk = new File(VApp.getApp().getFilesDir(), "delta.apk");
        // An empty file is enough because the archive info for its path is registered on the next
        // line.
        apk.createNewFile();
        shadowOf(VApp.getApp().getPackageManager()).setPackageArchiveInfo(apk.getPath(), info("com.example.delta", "Delta", apk.getPath()));
        AppModel pick = new AppModel();
        pick.packageName = "com.example.delta";
        pick.path = apk.getPath();
        pick.name = "Delta";
        // Feeds back a result as if Delta were picked; the install happens while this call handles
        // it.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(EXTRA, pick));

        assertTrue(VirtualCore.get().isAppInstalled("com.example.delta"));
        Dialog optimise = ShadowDialog.getLatestDialog();
        assertTrue(optimise instanceof ProgressDialog);
        // The install is followed by an optimise ProgressDialog, and the new tile is expected once
        // it closes.
        waitFor(() -> !optimise.isShowing() && tileNames().size() == 2);
        assertTrue(tileNames().contains("Delta"));
        // The stored list is a JSON array of package names. Only Delta is in it because Alpha was
        // cloned directly, not picked.
        assertEquals("[\"com.example.delta\"]", VApp.getSettings().alreadyAddApp());
        idle(300);
        // After 300 ms more, the open-app hint is recorded as done for this install.
        assertTrue(Once.beenDone(Once.THIS_APP_INSTALL, "open_app_hint"));
    }

    /** A tap opens LoadingActivity (icon, name), which launches the clone and closes; a shortcut does the same. */
    @Test
    public void tapAndShortcutLaunchClone() throws Exception {
        cloneApp("com.example.alpha");
        cloneApp("com.example.beta");
        startHome(2);
        tile("Beta").performClick();
        // A tile tap starts LoadingActivity rather than the clone itself.
        Intent loadingIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loadingIntent.getComponent().getClassName());
        assertLaunches(loadingIntent, "Beta", "com.example.beta");

        // A shortcut intent: package, name, path and userId extras instead of an AppModel.
        Intent shortcut = new Intent().setClassName("io.zallerio.virtualapp", LoadingActivity.class.getName())
                .putExtra("packageName", "com.example.alpha").putExtra("name", "Alpha")
                .putExtra("path", "/data/app/com.example.alpha/base.apk").putExtra("userId", 0);
        assertLaunches(shortcut, "Alpha", "com.example.alpha");

        // a shortcut whose clone is gone closes at once
        shortcut.putExtra("packageName", "com.example.gone");
        // With no such clone, the activity is already finishing when setup returns.
        assertTrue(Robolectric.buildActivity(LoadingActivity.class, shortcut).setup().get().isFinishing());
    }

    private static void assertLaunches(Intent intent, String name, String pkg) throws Exception {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        assertEquals(name, ((TextView) loading.findViewById(R.id.app_name)).getText().toString());
        // The label is set at once, but the launch and finish happen later, so finishing is polled
        // for.
        waitFor(loading::isFinishing);
        assertNotNull(((android.widget.ImageView) loading.findViewById(R.id.app_icon)).getDrawable());
        // The clone's launch is read from the application context's started activities, not
        // LoadingActivity's.
        Intent launched = shadowOf(VApp.getApp()).getNextStartedActivity();
        assertEquals(pkg, launched.getComponent().getPackageName());
    }

    /** Long-press manage bar: shortcut (then "already exists"), remove after the delete window's confirm. */
    @Test
    public void longPressManagesClone() throws Exception {
        cloneApp("com.example.alpha");
        cloneApp("com.example.beta");
        // Pre-fills the stored list so removal can be shown to leave only Beta in it.
        VApp.getSettings().alreadyAddApp("[\"com.example.alpha\",\"com.example.beta\"]");
        startHome(2);
        tile("Alpha").performLongClick();
        popupView().findViewById(R.id.ll_create_shortcut).performClick();
        assertEquals(main.getString(R.string.create_shortcut_success), ShadowToast.getTextOfLatestToast());
        tile("Alpha").performLongClick();
        popupView().findViewById(R.id.ll_create_shortcut).performClick();
        // A second request for the same clone reports that the shortcut already exists.
        assertEquals(main.getString(R.string.shortcut_already_exist), ShadowToast.getTextOfLatestToast());

        tile("Alpha").performLongClick();
        popupView().findViewById(R.id.ll_uninstall_app).performClick();
        // The uninstall row leads to the delete confirm window, which is now the showing popup.
        View confirm = popupView();
        assertEquals(main.getString(R.string.delete_tip, "Alpha"), ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        confirm.findViewById(R.id.tv_delete).performClick();
        assertFalse(VirtualCore.get().isAppInstalled("com.example.alpha"));
        waitFor(() -> tileNames().equals(List.of("Beta")));
        // Confirming removes the clone from the engine and its package from the stored list.
        assertEquals("[\"com.example.beta\"]", VApp.getSettings().alreadyAddApp());
    }

    /** Rule: removing a clone while the added-apps list is unset leaves it unset (never the text "null"). */
    @Test
    public void deleteWithUnsetListWritesNothing() throws Exception {
        cloneApp("com.example.alpha");
        startHome(1);
        AppModel alpha = data().get(0);
        DeleteAppWindow window = new DeleteAppWindow(main, alpha, tile("Alpha"));
        // Builds the window directly and calls its handler with a null view, with no popup
        // involved.
        window.onDeleteClick(null);
        // Unset means null or empty, so the stored text "null" would fail here.
        assertTrue(VApp.getSettings().alreadyAddApp() == null || VApp.getSettings().alreadyAddApp().isEmpty());
    }

    /** The hot-list rule: up to 3 phone apps in server order with descriptions; add one, then add all once. */
    @Test
    public void hotAppsPopupAddsOneThenTheRest() throws Exception {
        phoneApp("com.example.gamma", "Gamma");
        phoneApp("com.example.eps", "Eps");
        // Five entries in server order: Gamma, a package not on the phone, Alpha, Beta and Eps.
        // Dropping the missing package and keeping the first three gives Gamma, Alpha and Beta, so
        // Eps is left out.
        TestServer.put(HOT, "{\"status\":1,\"message\":\"ok\",\"items\":[{\"package\":\"com.example.gamma\",\"des\":\"g\"},"
                + "{\"package\":\"com.example.none\"},{\"package\":\"com.example.alpha\",\"des\":\"a\"},"
                + "{\"package\":\"com.example.beta\",\"des\":\"b\"},{\"package\":\"com.example.eps\"}]}");
        startHome(0);
        // With no clones and the guide not yet run, startup shows the hot-apps popup and marks the
        // guide done.
        waitFor(() -> Once.beenDone("add_app_guide"));
        idle(500);
        ListView rows = popupView().findViewById(R.id.popup_list);
        assertEquals(3, rows.getAdapter().getCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AppModel m = (AppModel) rows.getAdapter().getItem(i);
            shown.add(m.name + ":" + m.des);
        }
        assertEquals(List.of("Gamma:g", "Alpha:a", "Beta:b"), shown);

        // Clicking row 0 clones Gamma immediately, and the popup stays open for add-all.
        rows.performItemClick(null, 0, 0);
        assertTrue(VirtualCore.get().isAppInstalled("com.example.gamma"));
        popupView().findViewById(R.id.add_all_view).performClick();
        waitFor(() -> tileNames().size() == 3);
        // A count of 1 for Gamma shows add-all skipped the app already cloned from its row.
        assertEquals(Integer.valueOf(1), added.get("com.example.gamma"));
        assertEquals(Integer.valueOf(1), added.get("com.example.alpha"));
        // Eps was beyond the first three rows, so add-all never installs it.
        assertFalse(VirtualCore.get().isAppInstalled("com.example.eps"));
        assertFalse(shadowOf(VApp.getApp()).getLatestPopupWindow().isShowing());
    }

    /** The banner rule: two banners show and auto-play, a tap opens the page; none hides the carousel. */
    @Test
    public void bannersShowAndOpenTheirPage() throws Exception {
        HomeFragment home = startHome(0);
        // Two banners are expected once the app config has loaded.
        waitFor(() -> home.bannerGuideContent.getItemCount() == 2);
        assertEquals(View.VISIBLE, home.bannerGuideContent.getVisibility());
        // The pager reports Integer.MAX_VALUE pages so the carousel can loop, while the banner
        // count stays 2.
        assertEquals(Integer.MAX_VALUE, home.bannerGuideContent.getViewPager().getAdapter().getCount());
        assertNotNull(VApp.getAppConfig());

        home.bannerGuideContent.getItemImageView(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // Replays the started intent into a real ContainerActivity to see which page it hosts.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, page).setup().get();
        waitFor(() -> container.getSupportFragmentManager().findFragmentById(R.id.container_ui_core) instanceof WebViewFragment);
        // Either title is accepted, since the test does not fix which banner sits at index 0.
        assertTrue(List.of("双开使用攻略", "常见问题").contains(container.title_view.getText().toString()));

        // An empty banner list hides the carousel.
        home.showBanners(new ArrayList<>());
        assertEquals(View.GONE, home.bannerGuideContent.getVisibility());
    }

    /** A supplied ad becomes one marked tile with its image; its tap downloads the promoted app. */
    @Test
    public void adTileShowsAndTapStartsDownload() throws Exception {
        cloneApp("com.example.alpha");
        AdViewNativeManager.getInstance(VApp.getApp()).supplyAd(new NativeAdModel("Promo", "http://127.0.0.1:18090/img/app1.png", "http://127.0.0.1:18090/apk/promo.apk"));
        startHome(1);
        // The 5 s of looper time gives the fragment's ad poll a chance to fetch the ad supplied
        // before start.
        idle(5000);
        waitFor(() -> tileNames().size() == 2);
        // The ad is appended after the one clone, at index 1.
        AppModel ad = data().get(1);
        assertTrue(ad.isAd);
        assertEquals("http://127.0.0.1:18090/img/app1.png", ad.thumb);
        idle(100);
        assertEquals(View.VISIBLE, tile("Promo").findViewById(R.id.ad_icon).getVisibility());
        // Ordinary tiles keep the ad marker invisible rather than gone.
        assertEquals(View.INVISIBLE, tile("Alpha").findViewById(R.id.ad_icon).getVisibility());

        tile("Promo").performClick();
        // default network is mobile data: DownloadHelper asks first, then the service gets the ad's APK
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // The download service is started with a SpreadApp whose url is the ad's APK link.
        io.virtualapp.data.pojo.SpreadApp app = shadowOf(VApp.getApp()).getNextStartedService().getParcelableExtra("app");
        assertEquals("http://127.0.0.1:18090/apk/promo.apk", app.url);
    }

    /** After four failed requests the ad poll stops, so a later ad is never fetched. */
    @Test
    public void adPollStopsAfterRetryCap() throws Exception {
        cloneApp("com.example.alpha");
        startHome(1);
        for (int i = 0; i < 4; i++) {
            // Four 5 s steps with no ad supplied use up the poll's retries.
            idle(5000);
        }
        AdViewNativeManager.getInstance(VApp.getApp()).supplyAd(new NativeAdModel("Late", "x"));
        // Even 60 s later, the late ad must not have been fetched into the grid.
        idle(60000);
        assertEquals(List.of("Alpha"), tileNames());
        // Clears the supplied ad so the shared manager does not carry it into another test.
        AdViewNativeManager.getInstance(VApp.getApp()).supplyAd(null);
    }
}
