/*
 * Tests the app picker, ListAppFragmentNew inside ContainerActivity, and ListAppActivity. setUp
 * fakes a phone with Alpha and Beta installed, Gamma installed and also cloned into VirtualCore,
 * and an empty delta.apk in the first folder that PackageUtils scans, which the shadow package
 * manager reports as Delta. Hot and recommended lists come from TestServer. The tests read the
 * adapter rows as plain labels, click rows and inspect the result intent, the started download
 * service and the download listener's effect on a row view.
 */
package io.virtualapp.ui.appList;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.home.HomeFragmentTest.info;
import static io.virtualapp.ui.home.HomeFragmentTest.phoneApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.base.util.EventBus;
import com.lody.virtual.client.core.VirtualCore;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.api.download.DownloadListener;
import io.virtualapp.api.download.DownloadResult;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.data.entity.AppModelWarp;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.utils.PackageUtils;
import io.zallerio.virtualapp.R;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * The extra under which a picked AppModel comes back in the result intent.
     */
    private static final String EXTRA = "com.ldzs.virtualapp.extra.APP_MODEL";

    private Context app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.reset();
        app = VApp.getApp();
        // phone apps: Alpha and Beta, plus Gamma which is already cloned into the engine
        phoneApp("com.example.alpha", "Alpha");
        phoneApp("com.example.beta", "Beta");
        // Gamma is cloned into the engine, so the tests expect it missing from the hot and
        // installed sections.
        assertTrue(VirtualCore.get().installPackage(phoneApp("com.example.gamma", "Gamma"), 0).isSuccess);
        // an APK on the SD card, in the first folder the app scans
        Field dirs = PackageUtils.class.getDeclaredField("scanDirs");
        dirs.setAccessible(true);
        File dir = new File(((List<String>) dirs.get(null)).get(0));
        dir.mkdirs();
        File apk = new File(dir, "delta.apk");
        apk.createNewFile();
        // delta.apk is an empty file, so its package info is set on the shadow package manager for
        // that exact path.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info("com.example.delta", "Delta", apk.getPath()));
    }

    @After
    public void tearDown() {
        TestServer.reset();
    }

    /** Opens the picker the way the app does (ContainerActivity with request 5) and waits for its rows. */
    private ContainerActivity openPicker(int rows) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.startForResult(home, null, "克隆应用", new ListAppFragmentNew(), 5);
        // The started activity is only recorded, so the picker is built from the recorded intent.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ContainerActivity picker = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Waits for the exact row count, so a list that has only its local sections so far does
        // not pass early.
        waitFor(() -> list(picker) != null && list(picker).getAdapter().getCount() == rows);
        return picker;
    }

    private static ListView list(ContainerActivity picker) {
        Fragment f = picker.getSupportFragmentManager().findFragmentById(R.id.container_ui_core);
        // Returns null until the fragment and its view exist, which keeps waitFor polling.
        return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.app_list);
    }

    /** Section headers and row labels in list order. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AppModelWarp w = (AppModelWarp) list.getAdapter().getItem(i);
            // A type 0 entry is a section header shown as "#" plus its des; otherwise an installed
            // or APK app shows its name, and a recommended ad shows "ad:" plus its title.
            out.add(w.type == 0 ? "#" + w.des : w.appModel != null ? w.appModel.name : "ad:" + w.adApp.title);
        }
        return out;
    }

    private static void click(ListView list, int position) {
        // Builds a view for the row, so the click carries a real row view instead of null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Hot and recommended from the server, the phone's apps and SD-card APKs; the clone is not offered; a pick returns it. */
    @Test
    public void pickerShowsAllSectionsAndReturnsPickedApp() throws Exception {
        // The hot list names Alpha and Gamma; Gamma is cloned, so only Alpha appears under the hot
        // header.
        TestServer.put("s1/display/hot.json", "{\"status\":1,\"message\":\"ok\",\"items\":["
                + "{\"package\":\"com.example.alpha\",\"des\":\"hot\"},{\"package\":\"com.example.gamma\"}]}");
        // Beta is already installed on the phone, so only Promo is offered as a recommendation.
        TestServer.put("s1/display/app.json", "{\"status\":1,\"message\":\"ok\",\"items\":["
                + "{\"id\":\"7\",\"title\":\"Promo\",\"package\":\"com.example.promo\",\"down_url\":\"http://127.0.0.1/promo.apk\"},"
                + "{\"id\":\"8\",\"title\":\"BetaAd\",\"package\":\"com.example.beta\",\"down_url\":\"http://127.0.0.1/beta.apk\"}]}");
        // 9 rows: four headers plus Alpha, Promo, Alpha, Beta and Delta.
        ContainerActivity picker = openPicker(9);
        ListView list = list(picker);
        assertEquals(List.of("#热门应用", "Alpha", "#应用推荐", "ad:Promo", "#已安装应用", "Alpha", "Beta", "#SD卡应用", "Delta"),
                rows(list));

        // Position 6 is Beta in the installed section.
        click(list, 6);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AppModel picked = shadowOf(picker).getResultIntent().getParcelableExtra(EXTRA);
        assertEquals("com.example.beta", picked.packageName);
        assertEquals("/data/app/com.example.beta/base.apk", picked.path);
    }

    /**
     * A recommended app is downloaded through DownloadHelper (on Wi-Fi the service starts at once);
     * its progress shows on its row, and not on another app's row that reuses the row's view.
     */
    @Test
    public void recommendedAppStartsDownload() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestServer.put("s1/display/hot.json", "{\"status\":1,\"message\":\"ok\",\"items\":[]}");
        TestServer.put("s1/display/app.json", "{\"status\":1,\"message\":\"ok\",\"items\":["
                + "{\"id\":\"7\",\"title\":\"Promo\",\"package\":\"com.example.promo\",\"down_url\":\"http://127.0.0.1/promo.apk\"},"
                + "{\"id\":\"8\",\"title\":\"Promo2\",\"package\":\"com.example.promo2\",\"down_url\":\"http://127.0.0.1/promo2.apk\"}]}");
        // An empty hot list gives no hot header, so there are 8 rows: three headers plus Promo,
        // Promo2, Alpha, Beta and Delta.
        ContainerActivity picker = openPicker(8);
        ListView list = list(picker);
        // Position 1 is Promo, the first row after the recommended header.
        View row = list.getAdapter().getView(1, null, list);
        list.performItemClick(row, 1, 1);

        Intent service = shadowOf(picker).getNextStartedService();
        assertEquals("http://127.0.0.1/promo.apk", ((SpreadApp) service.getParcelableExtra("app")).url);
        // A recommended pick starts a download and leaves the picker open.
        assertFalse(picker.isFinishing());

        // Takes the download listener from the first DownloadResult that the EventBus yields.
        DownloadListener listener = EventBus.getInstance().toObservable(DownloadResult.class).toBlocking().first().listener;
        TextView status = (TextView) row.findViewById(R.id.item_app_open);
        // Rebinding the same view to position 2 is what a recycled row looks like after scrolling.
        list.getAdapter().getView(2, row, list); // scrolled: the view now shows Promo2
        // The Promo download reports progress (42, 420, 1000). The view now shows Promo2, so its
        // label must stay 下载.
        listener.onProgress(42, 420, 1000);
        assertEquals("下载", status.getText().toString());
        list.getAdapter().getView(1, row, list);
        listener.onProgress(43, 430, 1000);
        // Once the view is bound to Promo again, the next progress of 43 shows as 下载(43%).
        assertEquals("下载(43%)", status.getText().toString());
    }

    /** When the server fails, and when offline, the local sections still show. */
    @Test
    public void serverFailureOrOfflineKeepsLocalSections() throws Exception {
        // HTML answers fail to parse as JSON, so both server sections are dropped.
        TestServer.put("s1/display/hot.json", "<html>down</html>");
        TestServer.put("s1/display/app.json", "<html>down</html>");
        List<String> local = List.of("#已安装应用", "Alpha", "Beta", "#SD卡应用", "Delta");
        // 5 rows: two headers plus Alpha, Beta and Delta.
        assertEquals(local, rows(list(openPicker(5))));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, and the server answers are reset, so nothing can come from the server
        // on the second open.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        TestServer.reset();
        assertEquals(local, rows(list(openPicker(5))));
    }

    /** ListAppActivity's "system" and "SD card" tabs list the apps; a pick returns it like the picker. */
    @Test
    public void listAppActivityTabsReturnPickedApp() throws Exception {
        ListAppActivity activity = Robolectric.buildActivity(ListAppActivity.class).setup().get();
        assertEquals(activity.getString(R.string.add_app), activity.getSupportActionBar().getTitle().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.app_list_pager);
        assertEquals("系统", pager.getAdapter().getPageTitle(0));
        assertEquals("SD卡", pager.getAdapter().getPageTitle(1));

        pager.setCurrentItem(1);
        // The SD-card page lists only Delta, so it has one row.
        waitFor(() -> pageList(activity, 1) != null && pageList(activity, 1).getCount() == 1);
        assertEquals("Delta", ((AppModel) pageList(activity, 1).getAdapter().getItem(0)).name);

        pager.setCurrentItem(0);
        // The system page lists Alpha and Beta but not the cloned Gamma.
        waitFor(() -> pageList(activity, 0) != null && pageList(activity, 0).getCount() == 2);
        ListView system = pageList(activity, 0);
        assertEquals("Alpha", ((AppModel) system.getAdapter().getItem(0)).name);
        // Position 1 on the system page is Beta.
        system.performItemClick(null, 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("com.example.beta", ((AppModel) shadowOf(activity).getResultIntent().getParcelableExtra(EXTRA)).packageName);
    }

    private static ListView pageList(ListAppActivity activity, int page) {
        // Runs pending main-thread work first, so the pager's fragment transactions are committed
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the tag that FragmentPagerAdapter gives its pages: android:switcher:, the pager's
        // id and the position.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.app_list_pager + ":" + page);
        return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.app_list);
    }
}
