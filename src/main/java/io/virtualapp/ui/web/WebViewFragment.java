/*
 * Hosts a bridged WebView that loads the url argument and offers native features to the page
 * through named JavaScript handlers. These cover copying text, downloading an app behind a
 * progress dialog, sharing, opening a url in a new container screen, opening WeChat, and capturing
 * part of the page as an image. Small listener classes in this package call back in through the
 * static accessors at the bottom. Share state lives in shareInfo, which the page's share call sets
 * and which is read when the share manager asks for parameters. The share manager and the WeChat
 * api are created lazily and cached.
 */
package io.virtualapp.ui.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.base.EmptyModel;
import com.base.util.EventBus;
import com.base.util.JsonUtils;
import com.base.util.NetworkUtils;
import com.base.util.SchedulerTransformers;
import com.base.util.TaskRunner;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Subscriber;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.api.download.DownloadHelper;
import io.virtualapp.api.download.DownloadListener;
import io.virtualapp.api.download.DownloadResult;
import io.virtualapp.data.entity.ShareInfo;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.share.ShareManager;
import io.virtualapp.share.ShareSdkInitializer;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.base.ThemedFragment;
import io.virtualapp.ui.dialog.CustomDialog;
import io.virtualapp.utils.ImageUtils;
import io.virtualapp.utils.ToastUtils;
import io.virtualapp.utils.ViewCapture;

import java.lang.reflect.Method;
import java.util.Map;

@FragmentWithArgs
public class WebViewFragment extends ThemedFragment<WebPresenterImpl, EmptyModel> implements ShareManager.ShareEventListener, WebContract.WebContractView {

    @Arg
    String title;

    /**
     * Page loaded once the view is ready, set through the generated WebViewFragmentBuilder.
     */
    @Arg
    String url;

    /**
     * Sent to the server with the share target's name when a share ends with status 200.
     */
    @Arg
    String shareId;

    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;

    @BindView(R.id.web_view_out_linear)
    LinearLayout webViewOutLinear;

    @BindView(R.id.web_view)
    BridgeWebView webView;

    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;

    /**
     * Created by the first showShareDialog call and released in onDestroy; null means none exists
     * yet.
     */
    protected ShareManager shareDialog;

    /**
     * Set by the page's shareImage call and null until then. While null, showShareDialog falls
     * back to the picker and buildShareParam returns null.
     */
    private ShareInfo shareInfo;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }


    @Override
    public void initViews() {

    }

    @Override
    public Pair<WebPresenterImpl, EmptyModel> createPair() {
        return new Pair<WebPresenterImpl, EmptyModel>(new WebPresenterImpl(), new EmptyModel());
    }

    /**
     * Created by the first openWeChat(Activity) call and reused after that.
     */
    private IWXAPI wxApi;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shared settings go first; the text size is set afterwards, so it overrides any size they
        // chose.
        WebSettingsUtils.applySettings(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // The listener returns true, so every long press is consumed before the WebView's own
        // long-press handling.
        webView.setOnLongClickListener(WebViewLongClickListener.getInstance());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslerror) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check guards progress callbacks that arrive after the views are
                // unbound.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // At 100 the bar fades out over 300 ms where view animation is available;
                    // otherwise it is removed from the layout.
                    if (100 == newProgress) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                            ViewCompat.animate(mProgressBar).alpha(0).setDuration(300);
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // The page calls these by name through the bridge; every handler except copyText is bound
        // to this fragment.
        webView.registerHandler("copyText", CopyTextJsHandler.get());
        webView.registerHandler("downloadApp", DownloadAppJsHandler.create(this));
        webView.registerHandler("shareImage", ShareJsHandler.create(this));
        webView.registerHandler("openWindows", OpenWindowJsHandler.create(this));
        webView.registerHandler("startWx", StartWxJsHandler.create(this));
        webView.registerHandler("getImageIndexAndSize", CaptureImageJsHandler.create(this));
        // Handlers are registered before the load task runs, so they already exist when the page
        // can first call them.
        TaskRunner.runSafely(LoadPageTask.create(this));
    }

    /**
     * Always true, which marks the long click as consumed.
     */
    private static boolean consumeLongClick(View view) {
        return true;
    }

    /**
     * Static because it needs no fragment state. The callback is never answered, and an empty
     * message is ignored.
     */
    static void handleCopyText(final String message, final com.github.lzyzsd.jsbridge.CallBackFunction callBackFunction) {
        if (!TextUtils.isEmpty(message)) {
            copyToClipboard(message);
        }
    }

    /**
     * The message is SpreadApp JSON. A null message, unparsable JSON or an empty url ends the call
     * with nothing done. The toast naming the app appears only on Wi-Fi, while the download starts
     * either way.
     */
    final void handleDownloadApp(final String message, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        if (message != null) {
            SpreadApp spreadApp = JsonUtils.fromJsonSafe(message, SpreadApp.class);
            if (spreadApp != null) {
                if (!TextUtils.isEmpty(spreadApp.url)) {
                    if (NetworkUtils.isWifi(VApp.getApp())) {
                        ToastUtils.showToast(VApp.formatString(R.string.download_app, spreadApp.title));
                    }
                    // Each call builds a new DownloadCallback and so a new progress dialog, and
                    // the posted DownloadResult pairs that callback with this url.
                    DownloadHelper.startDownload(getActivity(), spreadApp);
                    EventBus.getInstance().post(new DownloadResult(spreadApp.url, createDownloadCallback(spreadApp)));
                }
            }
        }
    }

    /**
     * Expects JSON with title, url and platform. The ShareInfo built here replaces any earlier
     * one, and showShareDialog with no anchor then either shares straight to a known platform or
     * opens the picker.
     */
    final void handleShare(final String message, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        if (!TextUtils.isEmpty(message)) {
            Map<String, String> maps = JsonUtils.jsonToMap(message);
            String platform = maps.get("platform");
            shareInfo = new ShareInfo(maps.get("title"), maps.get("url"), 1, platform);
            showShareDialog(null);
        }
    }

    /**
     * Unparsable JSON gives null maps and nothing happens. Only a non-empty url beginning with
     * http or https opens a container screen holding a fresh WebViewFragment for that url, with
     * empty strings for the builder's other two arguments.
     */
    final void handleOpenWindow(final String message, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        Map<String, String> maps = JsonUtils.jsonToMap(message);
        if (maps != null) {
            String url = maps.get("url");
            if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                ContainerActivity.start(getActivity(), webView, "", new WebViewFragmentBuilder("", "", url).build());
            }
        }
    }

    /**
     * Message and callback are ignored; this only opens WeChat through the cached api.
     */
    final void handleStartWx(final String message, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        openWeChat(getActivity());
    }

    /**
     * The message carries x, y, width and height, which are scaled by the display density and
     * rounded before capture.
     */
    final void handleCaptureImage(final String message, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        if (message != null) {
            // No scheduler is applied, so the capture runs on the thread that calls this handler,
            // during subscribe.
            rx.Observable.create(new rx.Observable.OnSubscribe() {
                @Override
                public void call(Object subscriber) {
                    captureBitmap((Subscriber) subscriber);
                }

                public void captureBitmap(Subscriber<? super Bitmap> subscriber) {
                    int x = 0;
                    int y = 0;
                    int height = 0;
                    int width = 0;
                    Map<String, String> maps = JsonUtils.jsonToMap(message);
                    float density = getActivity().getResources().getDisplayMetrics().density;
                    try {
                        // Adding 0.5 before the int cast rounds to the nearest value for
                        // non-negative input: x 10.3 at density 2 gives 21.1, so 21.
                        x = (int) (Double.parseDouble(maps.get("x")) * density + 0.5);
                        y = (int) (Double.parseDouble(maps.get("y")) * density + 0.5);
                        width = (int) (Double.parseDouble(maps.get("width")) * density + 0.5);
                        height = (int) (Double.parseDouble(maps.get("height")) * density + 0.5);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A zero width or height emits null, which the filter drops, so nothing is
                    // saved or shown.
                    if (width == 0 || height == 0) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    // The bitmap then passes BitmapValidFunc, so only a non-null one reaches
                    // WebViewBitmapCallback; errors go to StackTracePrinter.
                    Bitmap bitmap = ViewCapture.captureViewBitmap(webView, x, y, width, height);
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }
            }).filter(BitmapValidFunc.getInstance()).subscribe(WebViewBitmapCallback.create(this), StackTracePrinter.get());
        }
    }

    /**
     * Returns a boxed Boolean because it is handed back through a raw Func1 whose result the
     * filter treats as a Boolean.
     */
    private static Boolean isBitmapPresent(Bitmap bitmap) {
        if (bitmap != null) {
            return true;
        }
        return false;
    }

    /**
     * Saves the capture first, then shows the success dialog with a callback bound to this
     * fragment.
     */
    private void saveAndShowImage(Bitmap bitmap) {
        ImageUtils.saveBitmap(getContext(), bitmap);
        CustomDialog.create(getContext()).showScanSuccess(OpenWeChatCallback.create(this));

    }

    private void openWeChatApp(String wechat) {
        openWeChat(getActivity());
    }

    final void loadPageUrl() {
        webView.loadUrl(url);
    }

    /**
     * Same as passing downward as false: a non-null anchor gets the plain popup, and a null one
     * gets a direct share or the full dialog.
     */
    public void showShareDialog(@Nullable View anchorView) {
        showShareDialog(anchorView, false);
    }

    public void showShareDialog(@Nullable View anchorView, boolean downward) {
        if (shareDialog == null) {
            shareDialog = ShareManager.create(getActivity(), this);
        }
        // A value of -1 means no single target, and a null shareInfo also maps to -1. Then a null
        // anchor opens the full dialog and a non-null one opens a popup, anchored when downward is
        // true. Example: handleShare passes no anchor, so a platform without an index opens the
        // full dialog.
        int res = shareInfo == null ? -1 : com.bilibili.socialize.share.utils.selector.BaseSharePlatformSelector.getTargetIndex(shareInfo.platform);
        if (res != -1) {
            shareDialog.shareItem(com.bilibili.socialize.share.utils.selector.BaseSharePlatformSelector.getShareTarget(res));
        } else if (anchorView == null) {
            shareDialog.showDialog();
        } else if (downward) {
            shareDialog.showPopupAnchored(anchorView);
        } else {
            shareDialog.showPopup(anchorView);
        }
    }

    /**
     * Creates the api once with the shared app id and reuses it on later calls.
     */
    public void openWeChat(Activity activity) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, ShareSdkInitializer.WX_APP_ID, false);
        }
        openWeChat(wxApi);
    }

    /** Opens WeChat through the given api, or says that it is not installed. */
    public static void openWeChat(IWXAPI wxApi) {
        // When WeChat is not installed only a toast is shown. Otherwise the app id is registered
        // before openWXApp is called.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信", VApp.getApp());
        } else {
            ToastUtils.showToast("正在打开微信,请稍后", VApp.getApp());
            wxApi.registerApp(ShareSdkInitializer.WX_APP_ID);
            wxApi.openWXApp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (webView != null) {
                // Looked up by reflection; if the lookup or call fails, the exception is printed
                // and resuming continues.
                Method method = webView.getClass().getMethod("onResume");
                method.invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // Mirrors onResume: a failed reflective call is printed and pausing continues.
                Method method = webView.getClass().getMethod("onPause");
                method.invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Before super, which unbinds and nulls the views.
        if (webView != null) {
            webView.destroy();
        }
        if (ll_banner != null)
            ll_banner.removeAllViews();
        super.onDestroyView();
    }

    public static void copyToClipboard(final String message) {
        if (!TextUtils.isEmpty(message)) {
            // Uses the application's clipboard service, so no fragment state is needed; the toast
            // appears only after text was set.
            ClipboardManager cmb = (ClipboardManager) VApp.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(message);
            ToastUtils.showToast(R.string.copy_message_info);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the share manager and clears the field, so nothing reuses a released instance.
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public BaseShareParam buildShareParam(ShareManager dialog, com.bilibili.socialize.share.core.SocializeMedia share) {
        BaseShareParam shareParam = null;
        if (shareInfo != null) {
            if (shareInfo.type == 1) {
                ShareParamImage shareParamImage = new ShareParamImage(shareInfo.title, null, null);
                shareParamImage.setImage(createShareImage());
                shareParam = shareParamImage;
            } else {
                ShareParamWebPage shareParamWebPage = new ShareParamWebPage(shareInfo.title, shareInfo.desc, shareInfo.url);
                shareParamWebPage.setThumb(createShareImage());
                shareParam = shareParamWebPage;
            }
        }
        return shareParam;
    }

    /**
     * Precondition: shareInfo is non-null; both callers check it first.
     */
    private ShareImage createShareImage() {
        return new ShareImage(shareInfo.img_url);
    }

    @Override
    public void onShareSuccess(ShareManager dialog) {
    }

    @Override
    public void onShareError(ShareManager dialog, com.bilibili.socialize.share.core.SocializeMedia share, int statusCode) {
        dialog.dismiss();
        if (statusCode == 200) {
            ApiClient.createDefault().getApi().shareArticle(shareId, share.name())
                    .compose(SchedulerTransformers.ioTransformer())
                    .subscribe();
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_success, Toast.LENGTH_SHORT).show();
        } else if (statusCode == 202) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShareDismiss(ShareManager dialog) {
    }

    /**
     * Constructing the callback also creates its progress dialog through createDownloadDialog.
     */
    private DownloadListener createDownloadCallback(SpreadApp spreadApp) {
        return new DownloadCallback(this, spreadApp);
    }

    /**
     * Back can close the dialog but an outside touch cannot. The positive button only closes it
     * and leaves the download running, while the negative one closes it and runs cancelRunnable;
     * progress runs from 0 to 100.
     */
    private ProgressDialog createDownloadDialog(Runnable cancelRunnable) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("文件下载");
        dialog.setMax(100);
        dialog.setIndeterminate(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", DismissDialogClickListener.create(dialog));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消下载", DownloadCancelClickListener.create(dialog, cancelRunnable));
        return dialog;
    }

    static void dismissDialog(ProgressDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }

    /**
     * Dismiss happens before the runnable, and a null runnable just closes the dialog.
     */
    static void dismissDialogAndRun(ProgressDialog dialog, Runnable cancelRunnable, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (cancelRunnable != null) {
            cancelRunnable.run();
        }
    }

    // Accessors used by the separate callback classes to reach private members
    static ProgressDialog createDownloadDialog(WebViewFragment fragment, Runnable cancelRunnable) {
        return fragment.createDownloadDialog(cancelRunnable);
    }

    static Boolean isBitmapValid(Bitmap bitmap) {
        return isBitmapPresent(bitmap);
    }

    static void saveAndShowImage(WebViewFragment fragment, Bitmap bitmap) {
        fragment.saveAndShowImage(bitmap);
    }

    static void openWeChatApp(WebViewFragment fragment, String wechat) {
        fragment.openWeChatApp(wechat);
    }

    static boolean handleLongClick(View view) {
        return consumeLongClick(view);
    }

}
