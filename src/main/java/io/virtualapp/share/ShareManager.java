package io.virtualapp.share;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.bilibili.socialize.share.a.c_2;
import com.bilibili.socialize.share.c.a.d_2;
import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.a_2;
import com.bilibili.socialize.share.core.e_2;
import com.bilibili.socialize.share.core.f;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

/**
 * Holds one presenter at a time. Each show method overwrites the field, so dismiss and release
 * reach only the most recent one.
 */
public final class ShareManager {
    private com.bilibili.socialize.share.c.a.a_2 presenter;
    private ShareEventListener listener;
    private FragmentActivity activity;
    /**
     * Shares the clicked item first, then dismisses the current presenter.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            com.bilibili.socialize.share.c.a.a_2.b_2 item = (com.bilibili.socialize.share.c.a.a_2.b_2) adapterView.getItemAtPosition(i);
            ShareManager.this.shareItem(item);
            dismiss();
        }
    };

    public static ShareManager create(FragmentActivity activity, ShareEventListener listener) {
        return new ShareManager(activity, listener);
    }

    /**
     * Only activity is checked for null. A null listener is accepted here, but shareItem and
     * notifyDismiss dereference it without a check.
     */
    private ShareManager(FragmentActivity activity, ShareEventListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (activity == null) {
            throw new NullPointerException();
        }
        // Platform registration runs before the configuration is built and passed to a_2.a, and
        // this happens on every construction.
        ShareSdkInitializer.initPlatforms();
        BiliShareConfiguration config = new BiliShareConfiguration.a_2(activity)
                .a(new c_2())
                .a();

        a_2.a(config);
    }


    public void showDialog() {
        presenter = new com.bilibili.socialize.share.c.a.b_2(activity, new com.bilibili.socialize.share.c.a.a_2.a_3() {
            @Override
            public void a() {
                ShareManager.this.notifyDismiss();
            }
        }, itemClickListener);

        presenter.a();
    }

    public void showPopup(View triggerView) {
        presenter = new d_2(activity, triggerView, new com.bilibili.socialize.share.c.a.a_2.a_3() {
            @Override
            public void a() {
                ShareManager.this.notifyDismiss();
            }
        }, itemClickListener);

        presenter.a();
    }


    public void showPopupAnchored(View triggerView) {
        presenter = new com.bilibili.socialize.share.c.a.c_2(activity, triggerView, new com.bilibili.socialize.share.c.a.a_2.a_3() {
            @Override
            public void a() {
                ShareManager.this.notifyDismiss();
            }
        }, itemClickListener);

        presenter.a();

    }

    void notifyDismiss() {
        this.listener.onShareDismiss(this);
    }

    /**
     * Does nothing if no show method has run yet, or after release.
     */
    public void dismiss() {
        if (presenter != null) {
            presenter.b();
        }
    }

    /**
     * Both callbacks skip the listener when it is null. The error path passes on platform and
     * status but drops the Throwable.
     */
    protected e_2.a_2 shareCallback = new e_2.b_2() {
        @Override
        public void a(f platform) {
            if (listener != null) {
                listener.onShareSuccess(ShareManager.this);
            }
        }

        @Override protected void b(f platform, int st, Throwable t) {
            if (listener != null) {
                listener.onShareError(ShareManager.this, platform, st);
            }
        }

    };


    /**
     * A null param from the listener skips sharing, and no success or error callback follows.
     */
    public void shareItem(com.bilibili.socialize.share.c.a.a_2.b_2 item) {
        BaseShareParam p = listener.buildShareParam(ShareManager.this, item.c);
        if (p != null) {
            a_2.a(activity, item.c, p, shareCallback);
        }
    }


    /**
     * itemClickListener stays null afterwards, so any presenter a later show call creates gets a
     * null click listener.
     */
    public void release() {
        if (presenter != null) {
            presenter.c();
            presenter = null;
        }
        itemClickListener = null;
    }


    public interface ShareEventListener {
        BaseShareParam buildShareParam(ShareManager manager, f platform);

        void onShareSuccess(ShareManager manager);

        void onShareError(ShareManager manager, f platform, int st);

        void onShareDismiss(ShareManager manager);
    }
}
