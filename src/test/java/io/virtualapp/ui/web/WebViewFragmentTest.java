/*
 * Tests WebViewFragment's JavaScript bridge by calling webView.dispatch with an action name, its
 * data and no callback. Each page is hosted in ContainerActivity through PageHost and built with
 * banner id "9". The effects are checked where they land: the clipboard, toasts, started
 * activities and services, dialogs, and the POSTs recorded by the TestServer rule.
 */
package io.virtualapp.ui.web;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.web.PageHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bilibili.socialize.share.core.SocializeMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import io.virtualapp.TestServer;
import io.virtualapp.api.ApiClient;
import io.virtualapp.api.download.DownService;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.ui.base.ContainerActivity;
import io.zallerio.virtualapp.R;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Rule
    public final ExternalResource server = TestServer.rule();

    private WebViewFragment open(String url) {
        // The "9" passed to the builder is the id that the share report later sends as banner_id.
        ContainerActivity container = PageHost.open("", new WebViewFragmentBuilder("9", "", url).build());
        return PageHost.page(container, WebViewFragment.class);
    }

    /** The page loads the url its builder was given, under the container's title. */
    @Test
    public void opensItsUrl() {
        ContainerActivity container = PageHost.open("关于我们", new WebViewFragmentBuilder("9", "", ApiClient.ABOUT_URL).build());
        WebViewFragment page = PageHost.page(container, WebViewFragment.class);
        assertEquals(ApiClient.ABOUT_URL, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("关于我们", container.title_view.getText().toString());
        // The progress bar's maximum is 100.
        assertEquals(100, page.mProgressBar.getMax());
    }

    /** copyText: the text lands on the clipboard, with a toast. */
    @Test
    public void copyText() {
        WebViewFragment page = open(ApiClient.HELP_URL);
        page.webView.dispatch("copyText", "invite-42", null);
        ClipboardManager clipboard = (ClipboardManager) page.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(R.string.copy_message_info), ShadowToast.getTextOfLatestToast());
    }

    /** openWindows: an http url opens in a new page; any other url is refused. */
    @Test
    public void openWindows() {
        WebViewFragment page = open(ApiClient.HELP_URL);
        // A file: URL starts no activity.
        page.webView.dispatch("openWindows", "{\"url\":\"file:///sdcard/a.html\"}", null);
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());

        page.webView.dispatch("openWindows", "{\"url\":\"" + ApiClient.ABOUT_URL + "\"}", null);
        // An http URL starts a new container whose WebViewFragment loads that URL.
        assertEquals(ApiClient.ABOUT_URL, PageHost.loadedUrl(PageHost.follow(page.getActivity())));
    }

    /** shareImage straight to one platform: success toast and the share report to the server. */
    @Test
    public void shareImageReports() throws Exception {
        WebViewFragment page = open(ApiClient.HELP_URL);
        // The platform is sent as the SocializeMedia ordinal, written as a string; the report
        // names it by its enum name, "QQ".
        page.webView.dispatch("shareImage", "{\"title\":\"t\",\"url\":\"http://127.0.0.1:18090/a.png\",\"platform\":\""
                + SocializeMedia.QQ.ordinal() + "\"}", null);
        // The report is posted from a background request, so the test polls the server until it
        // has arrived.
        waitFor(() -> TestServer.posts("s1/article/share.json").size() == 1);
        Map<String, String> report = TestServer.posts("s1/article/share.json").get(0);
        assertEquals("9", report.get("banner_id"));
        assertEquals("QQ", report.get("type"));
        assertEquals(page.getString(R.string.bili_share_sdk_share_success), ShadowToast.getTextOfLatestToast());
    }

    /** downloadApp on Wi-Fi: the download service starts for the app's url. */
    @Test
    public void downloadApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi network before the page opens.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WebViewFragment page = open(ApiClient.HELP_URL);
        page.webView.dispatch("downloadApp", "{\"title\":\"Demo\",\"url\":\"http://127.0.0.1:18090/demo.apk\"}", null);
        assertEquals(page.getString(R.string.download_app, "Demo"), ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownService.class.getName(), service.getComponent().getClassName());
        // The service gets the app as a SpreadApp parcelable under "app", carrying the URL from
        // the bridge data.
        assertEquals("http://127.0.0.1:18090/demo.apk", ((SpreadApp) service.getParcelableExtra("app")).url);
    }

    /** startWx without WeChat installed: the toast says so. */
    @Test
    public void startWxWithoutWeChat() {
        WebViewFragment page = open(ApiClient.HELP_URL);
        page.webView.dispatch("startWx", "", null);
        // Robolectric has no WeChat installed, so this toast is the expected outcome.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** getImageIndexAndSize: the part is captured and saved, the "saved" dialog's Sure goes to WeChat. */
    @Test
    public void captureShowsSavedDialog() {
        WebViewFragment page = open(ApiClient.HELP_URL);
        // Robolectric's WebView neither measures nor lays itself out: give it the size a screen would.
        page.webView.setRight(320);
        page.webView.setBottom(400);
        // Asks for a 20 by 10 region at the top left, well inside the 320 by 400 bounds just
        // given.
        page.webView.dispatch("getImageIndexAndSize", "{\"x\":\"0\",\"y\":\"0\",\"width\":\"20\",\"height\":\"10\"}", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_sure));
        // Sure tries to open WeChat and so gives the same not-installed toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
