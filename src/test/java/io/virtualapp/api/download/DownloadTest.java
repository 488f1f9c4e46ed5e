/*
 * Exercises DownloadHelper and DownService under Robolectric. Connectivity is faked through the
 * shadow ConnectivityManager, and DownService is run by hand from the intent the helper queued.
 * Progress is read from the posted notification's text, and listener callbacks are recorded by
 * Events once a DownloadResult is posted on EventBus. A local HttpServer sends half of a file and
 * then blocks on the release latch, so each download can be caught at 50% to pause, cancel or
 * start again. tearDown opens the latch and stops that server.
 */
package io.virtualapp.api.download;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.base.util.EventBus;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import io.virtualapp.TestServer;
import io.virtualapp.data.pojo.SpreadApp;
import io.zallerio.virtualapp.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private Application app;
    private Activity activity;
    private final Events events = new Events();
    private HttpServer slow;
    /**
     * Opened by tearDown so a handler still blocked on it can finish before the server stops.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    /** Records what reaches the screen's listener. */
    static class Events implements DownloadListener {
        /**
         * Wrapped with synchronizedList so the test thread's contains calls are synchronized with
         * the adds.
         */
        final List<String> list = Collections.synchronizedList(new ArrayList<>());

        public void onComplete() { list.add("complete"); }
        /**
         * Records only that a change happened, not which state it was.
         */
        public void onStatusChanged(int state) { list.add("status"); }
        /**
         * Includes the percentage so a test can look for "progress 100".
         */
        public void onProgress(int progress, long done, long total) { list.add("progress " + progress); }
        public void onPaused() { list.add("paused"); }
        public void onCancelled() { list.add("cancelled"); }
        public void onError(DownloadError error) { list.add("error " + error.code); }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test starts on connected Wi-Fi unless it calls network again.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        release.countDown();
        if (slow != null) {
            slow.stop(0);
        }
    }

    /**
     * A negative type means no network at all: no active default network and no active
     * NetworkInfo. Any other type is a connected network of that type.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (type < 0) {
            shadowOf(cm).setDefaultNetworkActive(false);
            shadowOf(cm).setActiveNetworkInfo(null);
        } else {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    type, 0, true, NetworkInfo.State.CONNECTED));
        }
    }

    /** Starts the download as the screens do, then runs the service the call started. */
    private SpreadApp download(String url, int id) {
        // The id is also the notification id that the helpers below look up.
        SpreadApp spreadApp = new SpreadApp("Demo", url);
        spreadApp.id = id;
        DownloadHelper.startDownload(activity, spreadApp);
        // Posted after startDownload, with the same url, so the Events listener attaches to this
        // download.
        EventBus.getInstance().post(new DownloadResult(url, events));
        // A started service does not run by itself under Robolectric, so it is built from the
        // queued intent.
        runService();
        return spreadApp;
    }

    private DownService runService() {
        // getNextStartedService removes the intent it returns, so each call handles the next start
        // in order.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownService.class.getName(), intent.getComponent().getClassName());
        // Creates the service and delivers one start command with flags 0 and start id 1. The
        // service is returned so callers can reach its fields.
        return Robolectric.buildService(DownService.class, intent).create().startCommand(0, 1).get();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Returns "" when no notification is posted, so waitFor comparisons just stay false.
     */
    private String text(int id) {
        Notification notification = notification(id);
        return notification == null ? "" : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** Taps the notification's button: index 0 pauses or continues, 1 cancels. */
    private void tap(int id, int action) throws Exception {
        // Sending the action's PendingIntent queues a start of DownService, which runService then
        // delivers.
        notification(id).actions[action].actionIntent.send();
        runService();
    }

    /** A server that sends the first 1000 of 2000 bytes and then stalls; a Range request gets the rest. */
    private String slowUrl() throws Exception {
        // Port 0 lets the system pick a free port, which the returned URL then reports.
        slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/big.apk", exchange -> {
            // A Range request is the resumed part, answered with 206 and the last 1000 bytes. A
            // plain request declares 2000 bytes but sends only 1000, which shows as 50%, and then
            // waits for the latch. Errors from a connection closed by a pause or cancel are
            // swallowed.
            boolean rest = exchange.getRequestHeaders().getFirst("Range") != null;
            exchange.sendResponseHeaders(rest ? 206 : 200, rest ? 1000 : 2000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[1000]);
                out.flush();
                if (!rest) {
                    release.await(10, TimeUnit.SECONDS);
                    out.write(new byte[1000]);
                }
            } catch (Exception ignored) {
            }
        });
        // A cached pool keeps a stalled first handler from blocking the Range request that follows
        // it.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.start();
        return "http://127.0.0.1:" + slow.getAddress().getPort() + "/big.apk";
    }

    @Test
    public void wifiDownloadLandsAsApkAndStartsInstaller() throws Exception {
        // Only this test uses StubServer, whose apk/demo.apk must arrive as a 4096-byte file.
        TestServer.start();
        SpreadApp spreadApp = download(System.getProperty("virtualapp.base.url") + "apk/demo.apk", 1201);

        waitFor(() -> events.list.contains("complete"));
        assertTrue(events.list.contains("status"));
        assertTrue(events.list.contains("progress 100"));
        File apk = new File(DownloadHelper.getApkPath(spreadApp.url));
        assertTrue(apk.getName().endsWith(".apk"));
        assertEquals(4096, apk.length());
        // On completion the partial data file is gone and only the .apk file remains.
        assertFalse(new File(DownloadHelper.getDataPath(spreadApp.url)).exists());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void pauseThenContinueResumesWithRange() throws Exception {
        SpreadApp spreadApp = download(slowUrl(), 1202);
        // 1000 of 2000 bytes gives the 50% shown in the down_info text.
        waitFor(() -> text(spreadApp.id).equals(app.getString(R.string.down_info, "50%")));

        // Action 0 pauses the download. The text then switches to down_parse_info at the same 50%,
        // and the button's icon changes to the continue icon.
        tap(spreadApp.id, 0);
        waitFor(() -> events.list.contains("paused") && text(spreadApp.id).equals(app.getString(R.string.down_parse_info, "50%")));
        Notification paused = notification(spreadApp.id);
        assertEquals(R.drawable.ic_cab_done_cont, paused.actions[0].getIcon().getResId());
        // The partial file must hold the first 1000 bytes before resuming, so the resumed request
        // starts from there.
        waitFor(() -> new File(DownloadHelper.getDataPath(spreadApp.url)).length() == 1000);

        // The latch is never opened in this test, so the first request stays stalled. Completion
        // can therefore only come from the Range request, which adds the last 1000 bytes to make
        // 2000.
        tap(spreadApp.id, 0);
        waitFor(() -> events.list.contains("complete"));
        assertEquals(2000, new File(DownloadHelper.getApkPath(spreadApp.url)).length());
        assertFalse(events.list.contains("cancelled"));
    }

    /** Starting a running download again (a forced update's button tapped twice) keeps the one download. */
    @Test
    public void startingARunningDownloadAgainKeepsOneDownload() throws Exception {
        // Started with the flags true and false, which the last test shows arrive as autoInstall
        // true and canInterrupt false.
        SpreadApp spreadApp = new SpreadApp("Demo", slowUrl());
        spreadApp.id = 1204;
        for (int i = 0; i < 2; i++) {
            DownloadHelper.startDownload(activity, spreadApp, true, false);
            EventBus.getInstance().post(new DownloadResult(spreadApp.url, events));
            // The service handles the start on its own thread: let it finish before the rest is sent.
            shadowOf((Looper) ReflectionHelpers.getField(runService(), "mServiceLooper")).idle();
            // Both passes wait for 50%, so the second start happens while the first download is
            // stalled.
            waitFor(() -> text(spreadApp.id).equals(app.getString(R.string.down_info, "50%")));
        }

        release.countDown();
        waitFor(() -> events.list.contains("complete"));
        // The extra wait and looper run let any second completion or installer start appear.
        // Exactly one started activity means only one download finished.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> installs = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            installs.add(next);
        }
        assertEquals(1, installs.size());
        assertEquals(2000, new File(DownloadHelper.getApkPath(spreadApp.url)).length());
    }

    @Test
    public void cancelStopsAndDropsTheDownload() throws Exception {
        SpreadApp spreadApp = download(slowUrl(), 1203);
        waitFor(() -> text(spreadApp.id).equals(app.getString(R.string.down_info, "50%")));

        // Action 1 cancels: the notification is removed, and neither the partial data file nor an
        // apk is left.
        tap(spreadApp.id, 1);
        waitFor(() -> events.list.contains("cancelled"));
        assertNull(notification(spreadApp.id));
        waitFor(() -> !new File(DownloadHelper.getDataPath(spreadApp.url)).exists());
        assertFalse(new File(DownloadHelper.getApkPath(spreadApp.url)).exists());
    }

    @Test
    public void noNetworkShowsDialogWithSettings() {
        network(-1);
        // Port 1 is never contacted, because the dialog stops the download before any service
        // starts.
        DownloadHelper.startDownload(activity, new SpreadApp("Demo", "http://127.0.0.1:1/a.apk"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_network_info), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedService());
        // The positive button opens the airplane-mode settings screen instead of starting the
        // download.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void mobileDataAsksFirstAndKeepsTheCallersFlags() {
        // On mobile data the user is asked first. Only the positive button starts the service, and
        // it still carries the caller's flags.
        network(ConnectivityManager.TYPE_MOBILE);
        DownloadHelper.startDownload(activity, new SpreadApp("Demo", "http://127.0.0.1:1/a.apk"), true, false);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.mobel_down_info), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedService());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertTrue(service.getBooleanExtra("autoInstall", false));
        assertFalse(service.getBooleanExtra("canInterrupt", true));
    }
}
