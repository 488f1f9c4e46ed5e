package io.virtualapp.receiver;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.virtualapp.TestServer;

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
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    @Test
    public void onlyTheInstallOfARecommendedAppIsReported() throws Exception {
        TestServer.start();
        TestServer.reset();
        TestServer.put("s1/display/app.json", "{\"status\":1,\"message\":\"ok\",\"items\":["
                + "{\"id\":\"41\",\"title\":\"Other\",\"package\":\"com.example.other\"},"
                + "{\"id\":\"42\",\"title\":\"Rec\",\"package\":\"com.example.rec\"}]}");

        // the system's broadcasts for apps the user just installed
        added("com.example.unknown");
        added("com.example.rec");

        waitFor(() -> !TestServer.posts("s1/display/install").isEmpty());
        Thread.sleep(500);
        List<Map<String, String>> posts = TestServer.posts("s1/display/install");
        assertEquals(1, posts.size());
        assertEquals("42", posts.get(0).get("app_id"));
    }
}
