/*
 * Drives the More tab's invite share from the share row through the platform picker dialog and
 * checks the result against the share parameters that BiliShare records. Each test opens
 * MainActivity on the More tab, waits for the tab's fragment, taps the row and clicks a row in the
 * picker's list. The TestServer rule supplies the server answers. One test needs a config carrying
 * an invite page and expects a success toast. The other breaks the config answer and expects no
 * toast at all.
 */
package io.virtualapp.share;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;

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
import io.virtualapp.ui.MainActivity;
import io.virtualapp.ui.more.MoreFragment;
import io.virtualapp.ui.web.PageHost;
import io.zallerio.virtualapp.R;

/** The invite share from the More tab, through ShareManager and the share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InviteShareTest {

    /**
     * An ExternalResource rule, so the server's setup and cleanup run around every test.
     */
    @Rule
    public final ExternalResource server = TestServer.rule();

    @Before
    public void setUp() {
        // An upgrade answer with no items, so MainActivity's upgrade check has nothing to prompt
        // about.
        TestServer.put("s1/config/upgrade.json", "{\"status\":1,\"message\":\"ok\",\"items\":null}");
    }

    /** Opens the More tab and waits for its config request; returns the tab. */
    private static MoreFragment openMore() throws Exception {
        // The index extra 1 opens MainActivity on its second tab, the More tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 1)).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals.
        MoreFragment[] more = new MoreFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MoreFragment && f.isVisible()) {
                    more[0] = (MoreFragment) f;
                }
            }
            return more[0] != null;
        });
        return more[0];
    }

    /** Taps the share row: the platform picker shows. */
    private static Dialog tapShare(MoreFragment more) {
        // Runs pending main-thread work first, so the tab's views are bound before the click.
        shadowOf(Looper.getMainLooper()).idle();
        more.getView().findViewById(R.id.share_open).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        return picker;
    }

    @Test
    public void inviteShareSucceeds() throws Exception {
        MoreFragment more = openMore();
        // The tab's config from the server carries the invite page.
        waitFor(() -> VApp.getAppConfig() != null && VApp.getAppConfig().invite_url != null);
        // Gives the tab time to finish handling the config before the row is tapped.
        Thread.sleep(100);
        Dialog picker = tapShare(more);

        // Position 0 is the first platform row in the picker's list.
        PageHost.find(picker.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // The share completes asynchronously, so this waits for the success toast rather than
        // checking it at once.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picker.isShowing());

        ShareParamWebPage page = (ShareParamWebPage) BiliShare.global().getLastShareParam();
        assertEquals(VApp.getAppConfig().invite_title, page.getTitle());
        // Both URLs point at the local TestServer on port 18090.
        assertEquals("http://127.0.0.1:18090/page/invite.html", page.getTargetUrl());
        assertEquals("http://127.0.0.1:18090/img/invite.png", page.getThumb().getNetImageUrl());
    }

    /** Without any config there is nothing to share: the share is skipped. */
    @Test
    public void noConfigSkipsShare() throws Exception {
        // An unparsable config answer, so no config is cached for the tab.
        TestServer.put("s1/display/config.json", "not json");
        MoreFragment more = openMore();
        Thread.sleep(300);
        Dialog picker = tapShare(more);

        // Picks the third platform row; with no config the share must end without a success or
        // failure toast.
        PageHost.find(picker.getWindow().getDecorView(), ListView.class).performItemClick(null, 2, 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
