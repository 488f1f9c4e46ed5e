/*
 * Checks that a package-added broadcast leads to a POST to s1/display/install only for a package
 * listed in the recommended list that TestServer serves, and that a POST to s1/display/open
 * follows only once that package is running. The manifest's receiver is called directly with a
 * package: intent. The TestServer answers and recorded posts are shared by both tests, so each
 * test starts and resets the server and tearDown resets it again. The open test makes the app look
 * as if it runs by starting a real process and creating its data folder.
 */
package io.virtualapp.receiver;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.virtualapp.TestServer;
import io.virtualapp.ui.home.HomeFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class AppInstallReceiverTest {

    @After
    public void tearDown() {
        TestServer.reset();
    }

    /**
     * Delivers PACKAGE_ADDED to the receivers the manifest registers for it. Robolectric registers
     * them by action only, so it would not match the intent's package: data itself.
     */
    private static void added(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED));
        // Exactly one receiver must be registered for the action; adding another receiver for
        // PACKAGE_ADDED makes this helper fail.
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    @Test
    public void onlyTheInstallOfARecommendedAppIsReported() throws Exception {
        TestServer.start();
        TestServer.reset();
        // Two recommended items, but only com.example.rec (id 42) matches a broadcast below, so
        // one report with app_id 42 is expected.
        TestServer.put("s1/display/app.json", "{\"status\":1,\"message\":\"ok\",\"items\":["
                + "{\"id\":\"41\",\"title\":\"Other\",\"package\":\"com.example.other\"},"
                + "{\"id\":\"42\",\"title\":\"Rec\",\"package\":\"com.example.rec\"}]}");

        // the system's broadcasts for apps the user just installed
        added("com.example.unknown");
        added("com.example.rec");

        // Waits for the first report, then gives any second report half a second to arrive, so the
        // size check can catch an extra post for com.example.unknown.
        waitFor(() -> !TestServer.posts("s1/display/install").isEmpty());
        Thread.sleep(500);
        List<Map<String, String>> posts = TestServer.posts("s1/display/install");
        assertEquals(1, posts.size());
        assertEquals("42", posts.get(0).get("app_id"));
    }

    /** Runs the receiver's 500 ms polling for about two seconds; true once the open report arrived. */
    private static boolean openReported() throws Exception {
        // Up to 8 rounds, each advancing the looper clock by 500 ms and sleeping 250 ms of real
        // time; the loop stops early once a report is recorded.
        for (int i = 0; i < 8 && TestServer.posts("s1/display/open").isEmpty(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(250);
        }
        return !TestServer.posts("s1/display/open").isEmpty();
    }

    @Test
    public void theOpenOfAnInstalledRecommendedAppIsReportedOnceItRuns() throws Exception {
        TestServer.start();
        TestServer.reset();
        String pkg = "com.example.opened";
        TestServer.put("s1/display/app.json", "{\"status\":1,\"message\":\"ok\",\"items\":["
                + "{\"id\":\"43\",\"title\":\"Opened\",\"package\":\"" + pkg + "\"}]}");
        HomeFragmentTest.phoneApp(pkg, "Opened");

        added(pkg);
        waitFor(() -> !TestServer.posts("s1/display/install").isEmpty());
        // installed, not yet running: nothing to report
        assertEquals(false, openReported());

        // the app runs: a process named after the package, with its data folder
        List<File> made = new ArrayList<>();
        // Walks up from the data folder, collecting each missing folder outermost first. For
        // example, if only /data exists, made is [/data/data, /data/data/com.example.opened], so
        // the folders are created in that order.
        for (File f = new File("/data/data/" + pkg); !f.exists(); f = f.getParentFile()) {
            made.add(0, f);
        }
        // exec -a gives the process the package as its name; cat waits on its open stdin, so the
        // process lives until destroy.
        Process app = new ProcessBuilder("bash", "-c", "exec -a " + pkg + " cat").start();
        try {
            // The folders are created inside the try block, so the finally block removes them even
            // if an assertion fails.
            for (File f : made) {
                assertTrue(f.mkdir());
            }
            assertTrue(openReported());
            assertEquals("43", TestServer.posts("s1/display/open").get(0).get("app_id"));
        } finally {
            app.destroy();
            // Deletes the innermost folder first, because a folder that still has children cannot
            // be deleted.
            for (int i = made.size() - 1; i >= 0; i--) {
                made.get(i).delete();
            }
        }
    }
}
