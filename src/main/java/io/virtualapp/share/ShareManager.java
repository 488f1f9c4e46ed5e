/*
 * Shows a share-target picker and hands the chosen platform to the BiliShare library. Construction
 * registers the platforms through ShareSdkInitializer and initializes BiliShare. Each show method
 * then builds a selector that reports a tap through itemClickListener. The tap calls shareItem,
 * which asks the ShareEventListener for parameters and starts the share with shareCallback, then
 * closes the selector. Closing the selector calls back onShareDismiss. Don't call a show method
 * after release, because the click listener is gone by then.
 */
package io.virtualapp.share;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.download.DefaultImageDownloader;
import com.bilibili.socialize.share.utils.selector.BaseSharePlatformSelector;
import com.bilibili.socialize.share.utils.selector.DialogSharePlatformSelector;
import com.bilibili.socialize.share.utils.selector.PopFullScreenSharePlatformSelector;
import com.bilibili.socialize.share.utils.selector.PopWrapSharePlatformSelector;

public final class ShareManager {
    /**
     * Holds the selector from the latest show call. Each show replaces it without dismissing the
     * previous one, and dismiss and release act only on the current selector.
     */
    private BaseSharePlatformSelector presenter;
    private ShareEventListener listener;
    private FragmentActivity activity;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The adapter rows hold ShareTarget items. The share starts before the selector is
            // dismissed.
            BaseSharePlatformSelector.ShareTarget item = (BaseSharePlatformSelector.ShareTarget) adapterView.getItemAtPosition(position);
            ShareManager.this.shareItem(item);
            dismiss();
        }
    };

    /**
     * activity must be non-null; a null activity makes the constructor throw NullPointerException.
     */
    public static ShareManager create(FragmentActivity activity, ShareEventListener listener) {
        return new ShareManager(activity, listener);
    }

    private ShareManager(FragmentActivity activity, ShareEventListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (activity == null) {
            throw new NullPointerException();
        }
        // Platform registration runs before the configuration is built and passed to BiliShare.init, and
        // this happens on every construction.
        ShareSdkInitializer.initPlatforms();
        BiliShareConfiguration config = new BiliShareConfiguration.Builder(activity)
                .imageDownloader(new DefaultImageDownloader())
                .build();

        BiliShare.global().init(config);
    }


    /**
     * Modal dialog variant. Closing the dialog reports to the listener through notifyDismiss.
     */
    public void showDialog() {
        presenter = new DialogSharePlatformSelector(activity, new BaseSharePlatformSelector.OnShareSelectorDismissListener() {
            @Override
            public void onDismiss() {
                ShareManager.this.notifyDismiss();
            }
        }, itemClickListener);

        presenter.show();
    }

    /**
     * Popup variant that is given triggerView. Closing it reports through notifyDismiss, as the
     * dialog does.
     */
    public void showPopup(View triggerView) {
        presenter = new PopWrapSharePlatformSelector(activity, triggerView, new BaseSharePlatformSelector.OnShareSelectorDismissListener() {
            @Override
            public void onDismiss() {
                ShareManager.this.notifyDismiss();
            }
        }, itemClickListener);

        presenter.show();
    }


    /**
     * Uses the full-screen popup selector, also given triggerView.
     */
    public void showPopupAnchored(View triggerView) {
        presenter = new PopFullScreenSharePlatformSelector(activity, triggerView, new BaseSharePlatformSelector.OnShareSelectorDismissListener() {
            @Override
            public void onDismiss() {
                ShareManager.this.notifyDismiss();
            }
        }, itemClickListener);

        presenter.show();

    }

    /**
     * Each selector's dismiss callback lands here. listener must be non-null, because there is no
     * check.
     */
    void notifyDismiss() {
        this.listener.onShareDismiss(this);
    }

    /**
     * Does nothing before any show call or after release, when presenter is null.
     */
    public void dismiss() {
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    /**
     * The start of a share is no result, so only onComplete reports: it passes on platform and
     * status (200 success, 202 failure) but drops the Throwable, and skips a null listener.
     */
    protected SocializeListeners.ShareListener shareCallback = new SocializeListeners.ShareListenerAdapter() {
        @Override protected void onComplete(SocializeMedia platform, int statusCode, Throwable t) {
            if (listener != null) {
                listener.onShareError(ShareManager.this, platform, statusCode);
            }
        }

    };


    /**
     * A null param from buildShareParam skips the share, and no callback fires. listener is used
     * here without the null check that shareCallback makes.
     */
    public void shareItem(BaseSharePlatformSelector.ShareTarget item) {
        BaseShareParam param = listener.buildShareParam(ShareManager.this, item.media);
        if (param != null) {
            BiliShare.global().share(activity, item.media, param, shareCallback);
        }
    }


    /**
     * Clearing presenter turns later dismiss calls into no-ops.
     */
    public void release() {
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        itemClickListener = null;
    }


    /**
     * The caller supplies these callbacks: share parameters per platform, results, and dismissal.
     */
    public interface ShareEventListener {
        BaseShareParam buildShareParam(ShareManager manager, SocializeMedia platform);

        void onShareSuccess(ShareManager manager);

        void onShareError(ShareManager manager, SocializeMedia platform, int statusCode);

        void onShareDismiss(ShareManager manager);
    }
}
