/*
 * Opens MainActivity with a config that shows the More tab and finds the visible MoreFragment. Its
 * rows are clicked through PageHost.click, and each test checks the screen, page, toast or dialog
 * the row starts. setUp answers the upgrade path with no newer version. Tests that need one put
 * NEWER before the check or before the tab opens.
 */
package io.virtualapp.ui.more;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.web.PageHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.ui.MainActivity;
import io.virtualapp.ui.dialog.UpdateVersionDialog;
import io.virtualapp.ui.feedback.FeedbackFragment;
import io.virtualapp.ui.patternlock.LockActivity;
import io.virtualapp.ui.web.PageHost;
import io.zallerio.virtualapp.R;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    private static final String UPGRADE = "s1/config/upgrade.json";
    /**
     * An upgrade answer offering version 9.9.9 with a download URL on the local server.
     */
    private static final String NEWER = "{\"status\":1,\"message\":\"ok\",\"items\":{\"type\":0,\"version\":\"9.9.9\","
            + "\"desc\":\"new\",\"url\":\"http://127.0.0.1:18090/app.apk\",\"title\":\"VirtualApp\"}}";

    @Rule
    public final ExternalResource server = TestServer.rule();

    @Before
    public void setUp() {
        TestServer.put(UPGRADE, "{\"status\":1,\"message\":\"ok\",\"items\":null}");
    }

    /** The More tab of the main screen, as the config's switch_display opens it. */
    private MoreFragment openMore() throws Exception {
        // switch_display 1 makes the main screen show the More tab. It must be set before the
        // activity is built.
        VApp.setConfig("{\"switch_display\":1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreFragment[] more = new MoreFragment[1];
        // Scans every fragment on each poll and keeps the visible MoreFragment. The one-element
        // array lets the lambda hand it out.
        waitFor(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MoreFragment && f.isVisible()) {
                    more[0] = (MoreFragment) f;
                }
            }
            return more[0] != null;
        });
        return more[0];
    }

    private static void clickRow(MoreFragment more, int id) {
        click(more.getView().findViewById(id));
    }

    /** Each row starts its screen. */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MoreFragment more = openMore();
        Activity main = more.getActivity();

        clickRow(more, R.id.set_password);
        assertEquals(LockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        clickRow(more, R.id.gonglue);
        // The help row's page must load ApiClient.HELP_URL; the about row below must load
        // ABOUT_URL.
        assertEquals(ApiClient.HELP_URL, PageHost.loadedUrl(PageHost.follow(main)));

        clickRow(more, R.id.about_us);
        assertEquals(ApiClient.ABOUT_URL, PageHost.loadedUrl(PageHost.follow(main)));

        clickRow(more, R.id.feedback);
        // page fails unless the feedback row's host shows a FeedbackFragment.
        PageHost.page(PageHost.follow(main), FeedbackFragment.class);

        clickRow(more, R.id.to_comment);
        // Robolectric has no app market, so the rate row falls back to the no-market toast.
        assertEquals(main.getString(R.string.sorry_no_market), ShadowToast.getTextOfLatestToast());

        clickRow(more, R.id.share_open);
        // Share shows a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Check version: "latest" toast, then the update dialog once the server has a newer one. */
    @Test
    public void checkVersionRow() throws Exception {
        MoreFragment more = openMore();
        clickRow(more, R.id.check_version);
        // The check answers asynchronously, so the toast is polled for.
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Swapping the response mid-test makes the second check find a newer version and show
        // UpdateVersionDialog.
        TestServer.put(UPGRADE, NEWER);
        clickRow(more, R.id.check_version);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
    }

    /** A failed check shows the error toast. */
    @Test
    public void checkVersionError() throws Exception {
        MoreFragment more = openMore();
        // A body that is not JSON makes the check fail, which shows the not-found toast.
        TestServer.put(UPGRADE, "not json");
        clickRow(more, R.id.check_version);
        waitFor(() -> "没有发现新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The version marker turns red when the server has a newer version. */
    @Test
    public void versionMarkerWhenNewer() throws Exception {
        // Put before the tab opens, because the marker comes from the check made when the tab
        // starts.
        TestServer.put(UPGRADE, NEWER);
        MoreFragment more = openMore();
        waitFor(() -> "发现新版本".equals(more.versionText.getText().toString()));
        // The colour is compared as the resolved colour int, not the resource id.
        assertEquals(more.getResources().getColor(R.color.holo_red_light), more.versionText.getCurrentTextColor());
    }
}
