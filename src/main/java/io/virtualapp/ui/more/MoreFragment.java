/*
 * Screen of extra options, where each click handler opens a password lock, a help or about web
 * page, a feedback form, a market picker or a share sheet, or runs a manual version check. On
 * setup it shows the built-in version and asks the presenter for an automatic check. The presenter
 * calls back onConfigLoaded, whose invite fields become the share content, and onVersionFound,
 * which flags the label. The fragment is also the ShareManager listener: it builds share
 * parameters on request and closes the sheet on each result.
 */
package io.virtualapp.ui.more;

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

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.api.ApiClient;
import io.virtualapp.data.entity.ShareInfo;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;
import io.virtualapp.share.ShareManager;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.base.ThemedFragment;
import io.virtualapp.ui.dialog.UpdateVersionDialog;
import io.virtualapp.ui.feedback.FeedbackFragment;
import io.virtualapp.ui.patternlock.LockActivity;
import io.virtualapp.ui.web.WebViewFragmentBuilder;
import io.virtualapp.utils.PackageUtils;
import io.virtualapp.utils.ToastUtils;

import java.text.MessageFormat;

public class MoreFragment extends ThemedFragment<MorePresenterImpl, EmptyModel> implements ShareManager.ShareEventListener,
    MoreContract.MoreView {
  /**
   * Created by the first share call and reused after that; onDestroy releases it and clears it.
   */
  protected ShareManager shareHelper;
  /**
   * Null until onConfigLoaded runs, so a share requested before the config arrives gets no
   * parameters.
   */
  private ShareInfo shareInfo;
  @BindView(R.id.version_text)
  TextView versionText;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_more;
  }

  @Override
  public void initViews() {
    // MessageFormat fills {0}, so the label reads V2.1.0 until onVersionFound replaces it.
    versionText.setText(MessageFormat.format("V{0}", "2.1.0"));
    presenter.checkVersion();
  }

  @OnClick(R.id.set_password)
  public void setSetPassword() {
    LockActivity.start(getActivity(), true, false);
  }

  @OnClick(R.id.gonglue)
  public void gonglue() {
    ContainerActivity.start(getActivity(), null, "使用攻略", new WebViewFragmentBuilder("", "", ApiClient.HELP_URL).build());
  }

  @OnClick(R.id.share_open)
  public void share_open() {
    share(null, false);
  }

  @OnClick(R.id.feedback)
  public void feedback() {
    ContainerActivity.start(getActivity(), null, "意见反馈", new FeedbackFragment());
  }

  @OnClick(R.id.to_comment)
  public void to_comment() {
    PackageUtils.openMarketPicker(getActivity());
  }

  @OnClick(R.id.about_us)
  public void about_us() {
    ContainerActivity.start(getActivity(), null, "关于我们", new WebViewFragmentBuilder("", "", ApiClient.ABOUT_URL).build());
  }

  @OnClick(R.id.check_version)
  public void check_version() {
    // Manual check, separate from the presenter's automatic one: results go to this fragment's
    // handlers, and the subscription is kept in the presenter's subscriptions next to the
    // presenter's own requests.
    presenter.subscriptions.add(ApiClient.getInstance().getApi().fetchUpgrade()
        .compose(SchedulerTransformers.ioTransformer())
        .subscribe(VersionSuccessAction.create(this), VersionErrorAction.create(this)));
  }

  void handleVersionResponse(ResponseWrap response) {
    // Non-null items go to UpdateVersionDialog.showIfNeeded; null items produce a toast instead.
    VersionInfo versionInfo = (VersionInfo)response.getItems();
    if (versionInfo != null) {
      UpdateVersionDialog.showIfNeeded(getActivity(), versionInfo);
    } else {
      ToastUtils.showToast("已经是最新版本", getContext());
    }
  }

  void handleVersionError(Throwable throwable) {
    // Every failure of the manual check ends in the same toast; the throwable is never inspected.
    ToastUtils.showToast("没有发现新版本", getContext());
  }

  @Override
  public Pair<MorePresenterImpl, EmptyModel> createPair() {
    return new Pair<>(new MorePresenterImpl(),new EmptyModel());
  }


  @Override
  public BaseShareParam buildShareParam(ShareManager shareManager, com.bilibili.socialize.share.core.SocializeMedia platform) {
    BaseShareParam param = null;
    if (shareInfo != null) {
      if (shareInfo.type == 1) {//分享图片
        ShareParamImage paramImage = new ShareParamImage(shareInfo.title, "", "");
        param = paramImage;
        paramImage.setImage(buildShareImage());
      } else {
        ShareParamWebPage webPage = new ShareParamWebPage(shareInfo.title, shareInfo.desc, shareInfo.url);
        param = webPage;
        webPage.setThumb(buildShareImage());
      }
    }
    return param;
  }

  /**
   * Reads shareInfo without a null check, so it must only run once shareInfo is set, as it does
   * inside buildShareParam.
   */
  private ShareImage buildShareImage() {
    return new ShareImage(shareInfo.img_url);
  }


  @Override
  public void onShareSuccess(ShareManager shareManager) {
    shareManager.dismiss();
  }

  /**
   * A null view, which share_open passes, always gives the dialog; a non-null view gives an
   * anchored popup only when asDropDown is true.
   */
  public void share(@Nullable View view, boolean asDropDown) {
    if (shareHelper == null) {
      shareHelper = ShareManager.create(getActivity(),this);
    }

    if (view == null) {
      shareHelper.showDialog();
    } else if (asDropDown) {
      shareHelper.showPopupAnchored(view);
    } else {
      shareHelper.showDialog();
    }
  }

  @Override
  public void onDestroy() {
    // Releases the share manager before the superclass teardown and nulls it, so a later share
    // call would create a fresh one.
    if (shareHelper != null) {
      shareHelper.release();
      shareHelper = null;
    }

    super.onDestroy();
  }

  @Override
  public void onShareError(ShareManager shareManager, com.bilibili.socialize.share.core.SocializeMedia platform, int resultCode) {
    // Closes the sheet first, then picks a toast by code: 200 shows the success string, 202 shows
    // the failure string, and any other code shows nothing.
    shareManager.dismiss();

    if (resultCode == 200) {
      Toast.makeText(getActivity(), R.string.bili_share_sdk_share_success, Toast.LENGTH_SHORT).show();
    } else if (resultCode == 202) {
      Toast.makeText(getActivity(), R.string.bili_share_sdk_share_failed, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onShareDismiss(ShareManager shareManager) {
    shareManager.dismiss();
  }

  @Override
  public void onConfigLoaded(AppConfig data) {
    // Copies the invite fields out of the config; url and desc are read only by the web page
    // branch of buildShareParam.
    shareInfo = new ShareInfo(data.invite_title, data.invite_image, 3);
    shareInfo.url = data.invite_url;
    shareInfo.desc = data.invite_desc;
  }

  @Override
  public void onVersionFound(VersionInfo data) {
    // Marks the label in red; nothing in this class restores the version text afterwards.
    versionText.setText("发现新版本");
    versionText.setTextColor(VApp.getResColor(R.color.holo_red_light));
  }
}
