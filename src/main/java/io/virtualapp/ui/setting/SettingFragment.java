/*
 * Settings screen with rows for a version check, sharing an invitation and an about page. The
 * presenter loads the app config when bound and calls onConfigLoaded, which fills shareInfo. The
 * share manager later asks buildShareParam for share data, which is built from shareInfo. The
 * version row fetches upgrade info, drops responses without items and shows an update dialog, or a
 * toast on error. The share manager is created on first use and released in onDestroy.
 */
package io.virtualapp.ui.setting;

import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.EmptyModel;
import com.base.util.SchedulerTransformers;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.lzy.widget.DivideLinearLayout;
import com.lzy.widget.DivideRelativeLayout;

import io.zallerio.virtualapp.R;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.entity.ShareInfo;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;
import io.virtualapp.share.ShareManager;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.base.ThemedFragment;
import io.virtualapp.ui.dialog.UpdateVersionDialog;
import io.virtualapp.ui.web.WebViewFragmentBuilder;
import io.virtualapp.utils.ToastUtils;

import java.text.MessageFormat;

public class SettingFragment extends ThemedFragment<SettingPresenter, EmptyModel> implements
    ShareManager.ShareEventListener, SettingContract.SettingView {

    /**
     * These fields are set by SettingFragmentUnbinder and nulled by its unbind, so they hold views
     * only between bind and unbind.
     */
    @BindView(R.id.web_view_out_linear)
    DivideLinearLayout webViewOutLinear;
    @BindView(R.id.about_view)
    DivideRelativeLayout aboutView;
    @BindView(R.id.follow_wechat_view)
    DivideRelativeLayout followWechatView;

    @BindView(R.id.invite_friend_view)
    DivideRelativeLayout inviteFriendView;
    @BindView(R.id.version_text)
    TextView versionText;
    @BindView(R.id.version_view)
    DivideRelativeLayout versionView;
    /**
     * Null until the config arrives; while it is null, buildShareParam returns null.
     */
    private ShareInfo shareInfo;
    /**
     * Created by the first showShare call and reused until onDestroy releases it.
     */
    protected ShareManager shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews() {
        // The version label is a fixed string, shown as "V2.1.0"; it is not read from the
        // installed package.
        versionText.setText(MessageFormat.format("V{0}", "2.1.0"));
    }

    // -------------------------------
    // 版本更新
    // -------------------------------

    @Override
    public Pair<SettingPresenter, EmptyModel> createPair() {
        // Each call builds a fresh presenter paired with an EmptyModel, since this screen has no
        // model data.
        return new Pair<>(new SettingPresenter(), new EmptyModel());
    }

    @OnClick(R.id.version_view)
    public void checkVersion() {
        // The filter runs before the scheduler transform. A response with no items is dropped and
        // neither callback runs, while a request failure goes to onCheckVersionError.
        ApiClient.getInstance().getApi()
            .fetchUpgrade()
            .filter(HasItemsFilter.getInstance())
            .compose(SchedulerTransformers.ioTransformer())
            .subscribe(ShowVersionAction.create(this), ShowVersionErrorAction.create(this));
    }

    void showUpdateDialog(ResponseWrap<VersionInfo> responseWrap) {
        VersionInfo versionInfo = responseWrap.getItems();
        UpdateVersionDialog.showIfNeeded(getActivity(), versionInfo);
    }

    /**
     * Predicate behind HasItemsFilter; it returns a boxed Boolean because Func1 yields an Object.
     */
    static Boolean hasVersionItems(ResponseWrap<VersionInfo> response) {
        return response.getItems() != null;
    }

    void onCheckVersionError(Throwable cause) {
        // The cause is ignored: every failure is shown as the message "no new version found".
        ToastUtils.showToast("没有发现新版本", getContext());
    }
    // ---------------------
    // share
    // ---------------------

    @OnClick(R.id.invite_friend_view)
    public void inviteFriends() {
        // Shows a popup at the invite row; false selects showPopup rather than showPopupAnchored.
        showShare(inviteFriendView, false);
    }


    @Override
    public BaseShareParam buildShareParam(ShareManager shareManager, com.bilibili.socialize.share.core.SocializeMedia platform) {
        BaseShareParam shareParam = null;
        if (shareInfo != null) {
            // Type 1 shares only an image with the title. Any other type shares a web page with
            // title, description, link and the image as thumbnail. onConfigLoaded sets type 3, so
            // after it runs the web-page branch is taken.
            if (shareInfo.type == 1) {
                shareParam = new ShareParamImage(shareInfo.title, "", "");
                ((ShareParamImage) shareParam).setImage(this.createShareImage());
            } else {
                shareParam = new ShareParamWebPage(shareInfo.title, shareInfo.desc, shareInfo.url);
                ((ShareParamWebPage) shareParam).setThumb(this.createShareImage());
            }
        }
        return shareParam;
    }

    @OnClick(R.id.about_view)
    public void gotoAboutUs() {
        // Opens the about URL in a web view fragment inside ContainerActivity, titled "关于我们"
        // ("about us"), and passes the about row view along.
        ContainerActivity.start(getActivity(),
            aboutView,
            "关于我们",
            new WebViewFragmentBuilder("", "", ApiClient.ABOUT_URL).build());
    }

    private com.bilibili.socialize.share.core.shareparam.ShareImage createShareImage() {
        // Dereferences shareInfo without a check; it is reached only from buildShareParam's branch
        // where shareInfo is non-null.
        return new ShareImage(shareInfo.img_url);
    }

    @Override
    public void onShareSuccess(ShareManager shareManager) {
        shareManager.dismiss();
    }

    public void showShare(@Nullable View anchorView, boolean isPositionRight) {
        if (shareDialog == null) shareDialog = ShareManager.create(getActivity(), this);
        // A null anchor shows the full dialog. Otherwise a popup appears next to the view, with
        // isPositionRight choosing between the two popup styles.
        if (anchorView == null) {
            shareDialog.showDialog();
        } else {
            if (isPositionRight) {
                shareDialog.showPopupAnchored(anchorView);
            } else {
                shareDialog.showPopup(anchorView);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment where sharing was never opened. Nulling the field
        // leaves nothing released to be used again.
        if (null != shareDialog) {
            shareDialog.release();
            shareDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onShareError(ShareManager shareManager, com.bilibili.socialize.share.core.SocializeMedia platform, int statusCode) {
        shareManager.dismiss();
        // Status 200 shows the success text and 202 the failure text; any other code only
        // dismisses.
        if (statusCode == 200) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_success, Toast.LENGTH_SHORT).show();
        } else if (statusCode == 202) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShareDismiss(ShareManager shareManager) {
        shareManager.dismiss();
    }

    // ---------------------
    // initShareView
    // ---------------------

    @Override
    public void onConfigLoaded(AppConfig config) {
        // Title and image go through the constructor, url and desc are set afterwards, and the
        // type is fixed at 3, which selects the web-page share.
        shareInfo = new ShareInfo(config.invite_title, config.invite_image, 3);
        shareInfo.url = config.invite_url;
        shareInfo.desc = config.invite_desc;
    }
}
