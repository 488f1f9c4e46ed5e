/*
 * Shows one news page in a BridgeWebView and serves the JavaScript calls that page makes through
 * the bridge. initViews applies the shared web settings, wires a progress listener and registers
 * six named handlers, each forwarding to a method here. It then asks TaskRunner to run
 * ContentLoadTask, which loads the url that newInstance stored. The share path builds a ShareInfo
 * from the page's JSON and keeps it in a field that buildShareParam reads when the ShareManager
 * asks for content. The WebView is destroyed in onDestroyView and the ShareManager is released in
 * onDestroy.
 */
package io.virtualapp.ui.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.base.EmptyModel;
import com.base.SimplePresenter;
import com.base.util.JsonUtils;
import com.base.util.TaskRunner;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;
import com.bilibili.socialize.share.utils.selector.BaseSharePlatformSelector;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.zallerio.virtualapp.R;
import io.virtualapp.api.download.DownloadHelper;
import io.virtualapp.data.entity.ShareInfo;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.share.ShareManager;
import io.virtualapp.share.ShareSdkInitializer;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.base.ThemedFragment;
import io.virtualapp.ui.dialog.CustomDialog;
import io.virtualapp.ui.web.WebSettingsUtils;
import io.virtualapp.ui.web.WebViewFragment;
import io.virtualapp.ui.web.WebViewFragmentBuilder;
import io.virtualapp.utils.ImageUtils;
import io.virtualapp.utils.ViewCapture;

import java.util.Map;

/**
 * One news page: a BridgeWebView with a progress bar, answering the page's JS calls.
 */
public class NewsContentFragment extends ThemedFragment<SimplePresenter, EmptyModel>
        implements ShareManager.ShareEventListener {

    /**
     * Never assigned in this class; initViews and every bridge method assume it is already set.
     */
    BridgeWebView webView;
    ProgressBar mProgressBar;
    LinearLayout webViewOutLinear;
    LinearLayout ll_banner;

    /**
     * Created on the first shareImage call and reused after that; onDestroy releases it and sets
     * it back to null.
     */
    private ShareManager shareDialog;
    /**
     * The last share request from the page; buildShareParam returns null until shareImage has set
     * it.
     */
    private ShareInfo shareInfo;

    /**
     * The url travels in the arguments bundle under "url", so it survives fragment recreation, and
     * loadUrl reads it back from there.
     */
    public static NewsContentFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        NewsContentFragment fragment = new NewsContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return null;
    }

    @Override
    public void initViews() {
        WebSettingsUtils.applySettings(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // At 100 the bar hides; any lower value, such as 40, shows it again, so a new
                    // navigation brings the bar back.
                    mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        // copyText uses one shared stateless instance, while the others are built per fragment
        // because they call instance methods. These names are what the page's JavaScript calls, so
        // renaming one breaks the page.
        webView.registerHandler("copyText", ContentCopyTextJsHandler.getInstance());
        webView.registerHandler("getImageIndexAndSize", ContentCaptureImageJsHandler.create(this));
        webView.registerHandler("startWx", ContentStartWxJsHandler.create(this));
        webView.registerHandler("openWindows", ContentOpenWindowJsHandler.create(this));
        webView.registerHandler("shareImage", ContentShareImageJsHandler.create(this));
        webView.registerHandler("downloadApp", ContentDownloadAppJsHandler.create(this));
        // Loading comes after registration, so the handlers exist before the page's scripts can
        // call them.
        TaskRunner.runSafely(ContentLoadTask.create(this));
    }

    void loadUrl() {
        // Throws if the fragment was built without arguments; newInstance always sets them.
        webView.loadUrl(getArguments().getString("url"));
    }

    static void copyText(String data, CallBackFunction function) {
        // The callback is never invoked, so the page gets no reply.
        WebViewFragment.copyToClipboard(data);
    }

    /**
     * Saves the part of the page at x, y, width, height (in dp) and shows the "saved" dialog, whose
     * Sure opens WeChat.
     */
    void getImageIndexAndSize(String data, CallBackFunction function) {
        Map<String, String> maps = JsonUtils.jsonToMap(data);
        float density = getResources().getDisplayMetrics().density;
        // A missing or non-numeric field makes parseDouble throw; the catch below prints the
        // error, and nothing is saved or shown.
        try {
            // Each of x, y, width and height becomes (int)(value * density + 0.5), which rounds to
            // the nearest pixel: x = 10.3 at density 3 gives 30.9 + 0.5 = 31.4, so 31.
            Bitmap bitmap = ViewCapture.captureViewBitmap(webView,
                    (int) (Double.parseDouble(maps.get("x")) * density + 0.5), (int) (Double.parseDouble(maps.get("y")) * density + 0.5),
                    (int) (Double.parseDouble(maps.get("width")) * density + 0.5), (int) (Double.parseDouble(maps.get("height")) * density + 0.5));
            ImageUtils.saveBitmap(getContext(), bitmap);
            // The dialog's lambda passes its argument to startWx with a null callback, and startWx
            // ignores both.
            CustomDialog.create(getContext()).showScanSuccess(wechat -> startWx(wechat, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startWx(String data, CallBackFunction function) {
        // Both parameters are unused; every call just opens WeChat.
        WebViewFragment.openWeChat(WXAPIFactory.createWXAPI(getActivity(), ShareSdkInitializer.WX_APP_ID, false));
    }

    /**
     * Only an http(s) url opens, in a new web page.
     */
    void openWindow(String data, CallBackFunction function) {
        Map<String, String> maps = JsonUtils.jsonToMap(data);
        // A null map from jsonToMap gives a null url, which the next check rejects.
        String url = maps == null ? null : maps.get("url");
        // startsWith("http") accepts both schemes: a url beginning "https" passes, and one
        // beginning "ftp" does not.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            ContainerActivity.start(getActivity(), webView, "", new WebViewFragmentBuilder("", "", url).build());
        }
    }

    /**
     * Shares the image at "url" to "platform" directly when it names one, otherwise through the
     * picker.
     */
    void shareImage(String data, CallBackFunction function) {
        // Empty or null data returns before the dialog or shareInfo is touched.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Map<String, String> maps = JsonUtils.jsonToMap(data);
        // Stored in a field because the ShareManager reads it later through buildShareParam.
        shareInfo = new ShareInfo(maps.get("title"), maps.get("url"), ShareInfo.SHARE_IMAGE, maps.get("platform"));
        if (shareDialog == null) {
            shareDialog = ShareManager.create(getActivity(), this);
        }
        // getTargetIndex gives -1 when the platform matches no target; in that case the picker
        // dialog lets the user choose.
        int res = BaseSharePlatformSelector.getTargetIndex(shareInfo.platform);
        if (res != -1) {
            shareDialog.shareItem(BaseSharePlatformSelector.getShareTarget(res));
        } else {
            shareDialog.showDialog();
        }
    }

    void downloadApp(String data, CallBackFunction function) {
        SpreadApp spreadApp = JsonUtils.fromJsonSafe(data, SpreadApp.class);
        // A null result or an empty url skips the download without any message.
        if (spreadApp != null && !TextUtils.isEmpty(spreadApp.url)) {
            DownloadHelper.startDownload(getActivity(), spreadApp);
        }
    }

    @Override
    public BaseShareParam buildShareParam(ShareManager manager, SocializeMedia platform) {
        if (shareInfo == null) {
            return null;
        }
        // Only the title and the image url are used; the other two constructor arguments are
        // passed as null.
        ShareParamImage param = new ShareParamImage(shareInfo.title, null, null);
        param.setImage(new ShareImage(shareInfo.img_url));
        return param;
    }

    @Override
    public void onShareSuccess(ShareManager manager) {
    }

    @Override
    public void onShareError(ShareManager manager, SocializeMedia platform, int statusCode) {
        // Dismisses first, then picks a toast by status: 200 shows the success string, 202 the
        // failure string, and any other code shows nothing.
        manager.dismiss();
        if (statusCode == 200) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_success, Toast.LENGTH_SHORT).show();
        } else if (statusCode == 202) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShareDismiss(ShareManager manager) {
    }

    @Override
    public void onDestroyView() {
        // Before super, which unbinds and nulls the views.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Set to null after release, so a later shareImage call would build a new manager.
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
        super.onDestroy();
    }
}
