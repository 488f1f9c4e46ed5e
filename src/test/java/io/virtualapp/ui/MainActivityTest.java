/*
 * Checks MainActivity's two tabs and its upgrade prompt. The tab tests set the cached config
 * before the activity is built, so switch_display chooses the starting tab. The upgrade tests put
 * a newer-version answer on TestServer, wait for the UpdateVersionDialog, and then act on its skip
 * and install views or send back keys. setUp resets the server and answers upgrade with null
 * items, so tests that do not override it see no prompt. The private helpers find the dialog and
 * the visible fragment by polling.
 */
package io.virtualapp.ui;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.ui.dialog.UpdateVersionDialog;
import io.virtualapp.ui.home.HomeFragment;
import io.virtualapp.ui.more.MoreFragment;
import io.zallerio.virtualapp.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String UPGRADE = "s1/config/upgrade.json";
    /**
     * The %d fills in the update type; the tests use 1 for a forced update and 0 for a normal one.
     */
    private static final String NEWER = "{\"status\":1,\"message\":\"ok\",\"items\":{\"type\":%d,\"version\":\"9.9.9\","
            + "\"desc\":\"<b>new</b>\",\"url\":\"http://127.0.0.1:18090/app.apk\",\"title\":\"VirtualApp\"}}";

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        TestServer.put(UPGRADE, "{\"status\":1,\"message\":\"ok\",\"items\":null}");
    }

    @After
    public void tearDown() {
        TestServer.reset();
    }

    /** Both tabs; the config's switch_display picks the start tab; a tap switches. */
    @Test
    public void tabsStartFromConfig() throws Exception {
        // switch_display 1 selects the second tab, the More tab.
        VApp.setConfig("{\"switch_display\":1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shownFragment(main) instanceof MoreFragment);
        // The tab host holds exactly two tab views, Home at 0 and More at 1.
        assertEquals(2, main.mTabHost.getChildCount());

        main.mTabHost.getChildAt(0).performClick();
        waitFor(() -> shownFragment(main) instanceof HomeFragment);
    }

    /** A switch_display that selects a missing tab starts on the home tab. */
    @Test
    public void missingTabFallsBackToHome() throws Exception {
        // Index 2 is past the last tab (1), so the start tab falls back to index 0, Home.
        VApp.setConfig("{\"switch_display\":2}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shownFragment(main) instanceof HomeFragment);
    }

    /** A newer forced version: no skip, back does not close, back twice quits. */
    @Test
    public void forcedUpdateHasNoSkipAndBackTwiceQuits() throws Exception {
        TestServer.put(UPGRADE, String.format(NEWER, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = waitForUpdateDialog();
        // For type 1 the tv_uninstall view, which the tests use as skip, is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_uninstall).getVisibility());

        // In a forced prompt the first back leaves the dialog open and the activity running; the
        // second back closes both.
        back(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        back(dialog);
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    /** A normal update can be skipped. */
    @Test
    public void normalUpdateCanBeSkipped() throws Exception {
        TestServer.put(UPGRADE, String.format(NEWER, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = waitForUpdateDialog();
        View skip = dialog.findViewById(R.id.tv_uninstall);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    /** Install hands the new version to the download helper and closes a normal prompt. */
    @Test
    public void installStartsDownload() throws Exception {
        TestServer.put(UPGRADE, String.format(NEWER, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = waitForUpdateDialog();

        dialog.findViewById(R.id.tv_install).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    private static Dialog waitForUpdateDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static void back(Dialog dialog) {
        // Sends both down and up, because a dialog acts on back when the key is released.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Fragment shownFragment(MainActivity main) {
        // The last visible fragment wins; null while none is visible, which keeps waitFor polling.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }
}
