/*
 * Tests EnterActivity's two start paths. The first launch shows the guide until "go home" opens
 * MainActivity and marks the Once tag. Later starts show the splash, which fetches and caches the
 * server config, may show a splash ad from the AdViewSplashManager, and then opens MainActivity.
 * Whether a start counts as the first is set with Once.markDone before the activity is built. The
 * server's answers come from TestServer, and the config is read back through VApp. nextActivity
 * advances the main looper's clock, so delayed exits can fire.
 */
package io.virtualapp.ui.enter;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalvelio.juhe_sdk.manager.AdViewSplashManager;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.ui.MainActivity;
import io.virtualapp.ui.enter.setup.SetupFragment;
import io.virtualapp.ui.enter.splash.SplashFragment;
import io.zallerio.virtualapp.R;
import jonathanfinerty.once.Once;

@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {
    /**
     * Must match the Once tag that EnterActivity checks, or the tests would land on the wrong
     * path.
     */
    private static final String FIRST_LAUNCH = "First launch new Version";
    private static final String CONFIG = "s1/display/config.json";

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @After
    public void tearDown() throws Exception {
        // let this test's requests answer now, so no late answer reaches the next test's cache
        Thread.sleep(300);
        // Runs the callbacks of those answers before the server is reset.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.reset();
    }

    /** The first start shows the guide; "go home" opens MainActivity and the guide is done. */
    @Test
    public void firstLaunchShowsGuideThenGoHomeOpensMain() throws Exception {
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        waitFor(() -> enter.findFragment(R.id.enter_layout_root) instanceof SetupFragment);

        enter.findViewById(R.id.btn_go_home).performClick();

        Intent next = nextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(enter.isFinishing());
        // The guide is recorded for this install, so the next start skips it.
        assertTrue(Once.beenDone(Once.THIS_APP_INSTALL, FIRST_LAUNCH));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // th_home_tab holds the two tab views.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.th_home_tab)).getChildCount());
        waitFor(() -> VApp.getAppConfig() != null); // the home tab caches the server's config

        // the next start goes through the splash instead
        EnterActivity again = Robolectric.buildActivity(EnterActivity.class).setup().get();
        waitFor(() -> again.findFragment(R.id.enter_layout_root) instanceof SplashFragment);
    }

    /** Config fetched and cached; tail_open off = 3 s wait; then MainActivity. */
    @Test
    public void splashCachesConfigAndOpensMain() throws Exception {
        // Marks the guide as done, so this start goes to the splash.
        Once.markDone(FIRST_LAUNCH);
        // tail_open 0 takes the path without an ad; switch_display 1 is the value checked once the
        // config is cached.
        TestServer.put(CONFIG, "{\"status\":1,\"message\":\"ok\",\"items\":{\"tail_open\":0,\"switch_display\":1}}");
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();

        waitFor(() -> VApp.getAppConfig() != null && VApp.getAppConfig().switch_display == 1);
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(enter.isFinishing());
    }

    /** With the ad tail on, "no ad" from the ad SDK goes on to MainActivity. */
    @Test
    public void noSplashAdGoesOn() throws Exception {
        Once.markDone(FIRST_LAUNCH);
        // tail_open 1 turns the ad tail on; no ad has been supplied, so the SDK reports none.
        TestServer.put(CONFIG, "{\"status\":1,\"message\":\"ok\",\"items\":{\"tail_open\":1}}");
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // No ad was shown, so the skip button stays gone.
        assertEquals(View.GONE, enter.findViewById(R.id.tv_skip_ad).getVisibility());
    }

    /** A supplied splash ad shows the skip button; skip shows the progress and then leaves. */
    @Test
    public void splashAdSkip() throws Exception {
        Once.markDone(FIRST_LAUNCH);
        // Supplies an ad before the activity starts, so the splash gets one to show.
        AdViewSplashManager.getInstance(RuntimeEnvironment.getApplication()).supplyAd("Splash ad");
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        View skip = enter.findViewById(R.id.tv_skip_ad);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);

        skip.performClick();
        assertEquals(View.VISIBLE, enter.findViewById(R.id.pb_progress).getVisibility());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /** A failing server leaves the cached config in place. */
    @Test
    public void serverFailureKeepsCachedConfig() throws Exception {
        Once.markDone(FIRST_LAUNCH);
        // The cached config is set first; the unparsable answer must not overwrite it.
        VApp.setConfig("{\"tail_open\":0,\"switch_display\":1}");
        TestServer.put(CONFIG, "not json");
        Robolectric.buildActivity(EnterActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(1, VApp.getAppConfig().switch_display);
        assertEquals(0, VApp.getAppConfig().tail_open);
    }

    private static Intent nextActivity() throws Exception {
        Intent[] next = new Intent[1];
        // the splash leaves through postDelayed exits too: let the looper's clock run
        waitFor(() -> {
            // Each poll moves the looper clock 100 ms, so a 3 s postDelayed exit fires after about
            // 30 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The assignment inside the test stores the intent so it can be returned after the
            // wait.
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }
}
