/*
 * Tests the settings page hosted in ContainerActivity through PageHost, with TestServer answering
 * the app's requests. The version row reads upgrade.json and shows UpdateVersionDialog. The about
 * row opens a new container whose web page loads ApiClient.ABOUT_URL. The invite row opens a share
 * picker. BiliShare then records the last shared param, which is checked against the app config's
 * invite_url.
 */
package io.virtualapp.ui.setting;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.web.PageHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.dialog.UpdateVersionDialog;
import io.virtualapp.ui.web.PageHost;
import io.zallerio.virtualapp.R;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Rule
    public final ExternalResource server = TestServer.rule();

    /** The version row shows the update dialog, the about row opens the about page. */
    @Test
    public void versionAndAboutRows() throws Exception {
        // Gives an upgrade reply with items and version 9.9.9, while the app shows V2.1.0.
        TestServer.put("s1/config/upgrade.json", "{\"status\":1,\"message\":\"ok\",\"items\":{\"type\":0,\"version\":\"9.9.9\","
                + "\"desc\":\"new\",\"url\":\"http://127.0.0.1:18090/app.apk\",\"title\":\"VirtualApp\"}}");
        ContainerActivity container = PageHost.open("设置", new SettingFragment());
        SettingFragment setting = PageHost.page(container, SettingFragment.class);
        assertEquals("V2.1.0", setting.versionText.getText().toString());

        click(setting.versionView);
        // The dialog appears only after the network reply, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);

        click(setting.aboutView);
        assertEquals(ApiClient.ABOUT_URL, PageHost.loadedUrl(PageHost.follow(container)));
    }

    /** The invite row's picker shares the config's invite page, with the success toast. */
    @Test
    public void inviteRowShares() throws Exception {
        SettingFragment setting = PageHost.page(PageHost.open("设置", new SettingFragment()), SettingFragment.class);
        // invite_url comes from the app config, so the click waits until the config has loaded.
        waitFor(() -> VApp.getAppConfig() != null);
        Thread.sleep(100); // the config then reaches the page on the main looper
        click(setting.inviteFriendView);
        PopupWindow picker = shadowOf(VApp.getApp()).getLatestPopupWindow();
        assertTrue(picker.isShowing());

        ((ListView) picker.getContentView()).performItemClick(null, 0, 0);
        // The success is reported later on the main thread, so the toast is polled for.
        waitFor(() -> setting.getString(R.string.bili_share_sdk_share_success).equals(ShadowToast.getTextOfLatestToast()));
        ShareParamWebPage page = (ShareParamWebPage) BiliShare.global().getLastShareParam();
        // The shared page's target must be the config's invite_url.
        assertEquals(VApp.getAppConfig().invite_url, page.getTargetUrl());
    }
}
