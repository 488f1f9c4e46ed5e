/*
 * Runs the splash screen shown on launches after the guide has been done, then opens the main
 * activity. On init it reads the app config: with the ad tail on it requests a splash ad after
 * 1000 ms, with a 7000 ms fallback; otherwise it just waits 3000 ms. The exit routes all run or
 * post one shared runnable that calls finishSplash, whose mFinished flag makes the move to the
 * main screen happen once even when several timers or callbacks fire. The timer subscriptions are
 * added to the presenter's subscriptions.
 */
package io.virtualapp.ui.enter.splash;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelio.juhe_sdk.interfaces.AdViewSplashListener;
import com.jalvelio.juhe_sdk.manager.AdViewSplashManager;
import com.base.BaseFragment;
import com.base.EmptyModel;
import com.base.util.SchedulerTransformers;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.orhanobut.logger.Logger;

import rx.Observable;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.api.download.DownloadHelper;
import io.virtualapp.data.entity.SplashAd;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.ui.MainActivity;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.web.WebViewFragment;
import io.virtualapp.ui.web.WebViewFragmentBuilder;
import io.virtualapp.utils.ViewVisibilityUtils;

import java.util.concurrent.TimeUnit;

public class SplashFragment extends BaseFragment<SplashPresenter, EmptyModel> implements SplashContract.SplashView {

    public int mCounter = 0;
    @BindView(R.id.rl_baidu_layout)
    RelativeLayout mAdLayout;
    @BindView(R.id.rl_tencent_layout)
    RelativeLayout mTencentLayout;
    @BindView(R.id.iv_ad_thumb)
    ImageView mThumb;
    @BindView(R.id.tv_skip_ad)
    View mSkip;
    @BindView(R.id.pb_progress)
    ProgressBar mProgress;
    /**
     * Read by the thumb click and the skip path; the thumb click does nothing while it is null.
     */
    private SplashAd mSplashAd;
    /**
     * Default wait in milliseconds, used for the no-ad countdown and for the skip delay when
     * mSkipAllowed is false.
     */
    private final long mDelayMillis = 3000;
    /**
     * Set by the first finishSplash call so later runs of the shared runnable do nothing.
     */
    private boolean mFinished;
    /**
     * Set when the ad is clicked; onAdTimeout then stays on the splash instead of leaving.
     */
    private boolean mAdClicked;
    /**
     * A single FinishSplashRunnable instance; reusing the same object lets removeCallbacks cancel
     * an earlier post of it.
     */
    private Runnable mGoNextRunnable;
    /**
     * Defaults to true, so the ad path runs when no config has been stored yet.
     */
    private boolean mTailOpen = true;
    /**
     * Picks the skip delay: the ad's leave_interval when true, mDelayMillis otherwise.
     */
    private boolean mSkipAllowed;
    /**
     * Captured in onAttach; requestAd schedules the ad request only when it is non-null, and
     * loadSplashAd uses it for the manager lookup.
     */
    private Activity mActivity;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

     /**
      * Set when the thumb click opens ad content; onStart then calls resumeAfterFocus so the
      * splash moves on once the user comes back.
      */
     public boolean mResumeNeeded = false;

    @Override
    public Pair<SplashPresenter, EmptyModel> createPair() {
        return new Pair<>(new SplashPresenter(), new EmptyModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void initViews() {
        setupSplash();
    }

    @Override
    public void onSplashStart() {
    }

    public void goToMain() {
        ActivityManager activityManager = (ActivityManager) VApp.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getRunningTasks(3);
        MainActivity.start(getActivity());
        finishActivity();
    }

    private void setupSplash() {
        // Starts the ad container fully transparent; onAdRecieved fades it in once an ad view is
        // in place.
        ViewHelper.setAlpha(mAdLayout, 0f);
        mGoNextRunnable = FinishSplashRunnable.create(this);
        AppConfig appConfig = VApp.getConfig();
        if (appConfig != null) {
            // Only a value of 1 enables the ad tail; any other value turns it off.
            mTailOpen = appConfig.tail_open == 1;
        }
        // With the ad tail enabled, request a splash ad; otherwise just wait and move on
        if (mTailOpen) {
            requestAd(System.currentTimeMillis());
        } else {
            // The timers are held by the presenter, which releases them with the view.
            presenter.subscriptions.add(Observable.timer(mDelayMillis, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformers.computeTransformer())
                    .subscribe(CountdownTickAction.create(this)));
        }
    }

    /**
     * Guarded by mFinished, so the first caller clears fullscreen and opens the main screen and
     * later calls do nothing. Example: onAdClose posts the exit at 500 ms and it runs; when the
     * 7000 ms fallback fires afterwards, mFinished is already true and it is ignored.
     */
    final void finishSplash() {
        if (!mFinished) {
            mFinished = true;
            restoreWindowFlags();
            goToMain();
        }
    }

    /**
     * Called by the 3000 ms no-ad timer; the tick value is ignored.
     */
    final void onCountdownTick(Long tick) {
        mGoNextRunnable.run();
    }

    private void requestAd(long startTime) {
        // Removes any earlier ad view so onAdRecieved finds only the new one at child index 0.
        mAdLayout.removeAllViews();
        // The listener reads and writes this fragment's fields; it reaches the ad SDK by way of
        // RequestAdAction and loadSplashAd.
        AdViewSplashListener splashListener = new AdViewSplashListener() {
            @Override
            public void onAdClick(String uuid) {
                // Keeps the 7000 ms fallback from leaving once the user has tapped the ad.
                mAdClicked = true;
                Log.d("SplashFragment", "onAdClick: ");
            }

            @Override
            public void onAdDisplay(String uuid) {
                Log.d("SplashFragment", "onAdDisplay: ");
            }

            @Override
            public void onAdClose(String uuid) {
                // Leaves the splash 500 ms after the ad closes.
                mThumb.postDelayed( mGoNextRunnable, 500);
                Log.d("SplashFragment", "onAdClose: ");
            }

            @Override
            public void onAdRecieved(String uuid) {
                Log.d("SplashFragment", "onAdRecieved: ");
                // Expects the SDK to place its content as the first child of mAdLayout, with the
                // image as that group's first child; FIT_XY stretches the image to fill. The
                // layout fades in only when that nested child exists, but the skip view is shown
                // in every case.
                if (mAdLayout.getChildCount() > 0) {
                    View adView = mAdLayout.getChildAt(0);
                    if (adView instanceof ViewGroup) {
                        ViewGroup adViewGroup = (ViewGroup) adView;
                        if (adViewGroup.getChildCount() > 0) {
                            View childAt = adViewGroup.getChildAt(0);
                            if (childAt instanceof ImageView) {
                                ((ImageView) childAt).setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewPropertyAnimator.animate(mAdLayout).alpha(1f);

                        }
                    }
                }

                ViewVisibilityUtils.setViewVisible(mSkip, true);
            }

            @Override
            public void onAdFailed(String uuid) {
                Log.d("SplashFragment", "onAdFailed: ");
                // Null check because the callback can arrive after unbind has cleared the views;
                // when the layout is still there, the splash leaves after 300 ms.
                if (mAdLayout != null) {
                    mAdLayout.postDelayed( mGoNextRunnable, 300);
                }
            }

            @Override
            public void onAdSplashNotifyCallback(String uuid, ViewGroup viewGroup, int width, int height) {
                Log.d("SplashFragment", "onAdSplashNotifyCallback: ");
            }
        };
        if (mActivity != null) {
            Logger.t("SplashFragment").d((Object) "requestAd-->");
            // The ad request runs 1000 ms later, and only when an activity was captured in
            // onAttach.
            presenter.subscriptions.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformers.computeTransformer())
                    .subscribe(RequestAdAction.create(this, splashListener)));
        }
        // Fallback: leave the splash if nothing has happened after 7 seconds
        presenter.subscriptions.add(Observable.timer(7000, TimeUnit.MILLISECONDS)
                .compose(SchedulerTransformers.computeTransformer())
                .subscribe(AdTimeoutAction.create(this)));
    }













    /**
     * Hands the listener and mAdLayout to the ad manager, which places the ad inside that layout;
     * the tick value is ignored.
     */
    final void loadSplashAd(AdViewSplashListener splashListener, Long tick) {
        AdViewSplashManager.getInstance(mActivity).requestAd(getActivity(), "YOUR_SPLASH_AD_KEY", mAdLayout, splashListener);
    }

    /**
     * Fallback exit: it leaves only while the fragment is visible and no ad was clicked; otherwise
     * the splash waits for another route to run the shared runnable.
     */
    void onAdTimeout(Long tick) {
        if (isVisible()&&!mAdClicked) {
            mGoNextRunnable.run();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for requestAd's null check and loadSplashAd's manager lookup.
        mActivity = getActivity();
    }

    @OnClick({R.id.iv_ad_thumb, R.id.tv_skip_ad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad_thumb:
                if (mSplashAd != null) {
                    // Cancels a pending exit so the splash waits while the ad content is open;
                    // mResumeNeeded makes onStart resume later.
                    mThumb.removeCallbacks(mGoNextRunnable);
                    mResumeNeeded = true;
                    // Type 1 opens a url starting with http in a web view container, type 2
                    // downloads the promoted app, and any other type does nothing.
                    switch (mSplashAd.display_type) {
                        case 1:
                            if (!TextUtils.isEmpty(mSplashAd.url) && mSplashAd.url.startsWith("http")) {
                                WebViewFragment webViewFragment = WebViewFragmentBuilder.newInstance("", mSplashAd.title, mSplashAd.url);
                                ContainerActivity.start(getActivity(), mThumb, mSplashAd.title, webViewFragment);
                            }
                            break;
                        case 2:

                            // Copies the ad's fields into a SpreadApp, the type
                            // DownloadHelper.startDownload takes.
                            SpreadApp spreadApp = new SpreadApp();
                            spreadApp.id = mSplashAd.id;
                            spreadApp.url = mSplashAd.download_url;
                            spreadApp.pkg = mSplashAd.pkg;
                            spreadApp.image = mSplashAd.thumb;
                            spreadApp.title = mSplashAd.title;
                            spreadApp.description = mSplashAd.description;
                            DownloadHelper.startDownload(getActivity(), spreadApp);
                            break;
                    }
                }
                break;
            case R.id.tv_skip_ad:
                // Both branches swap the skip view for the progress bar and post the exit; only
                // the delay differs.
                if (mSkipAllowed) {
                    mSkip.setVisibility(View.GONE);
                    mProgress.setVisibility(View.VISIBLE);
                    mThumb.postDelayed( mGoNextRunnable, mSplashAd.leave_interval);
                } else {
                    mSkip.setVisibility(View.GONE);
                    mProgress.setVisibility(View.VISIBLE);
                    mThumb.postDelayed(mGoNextRunnable, mDelayMillis);
                }
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers the resume check; any other result leaves the splash
        // waiting.
        if (1 == resultCode) {
            resumeAfterFocus();

        }
    }

    /**
     * Moves on when the activity has window focus or a resume was already pending; a first call
     * without focus only sets mResumeNeeded so onStart retries. Called from onStart, where
     * mResumeNeeded is already true, it always runs the exit.
     */
    private void resumeAfterFocus() {
        if (getActivity() != null) {
            Log.d("test", "this.hasWindowFocus():" + getActivity().hasWindowFocus());
            if (!getActivity().hasWindowFocus() && !mResumeNeeded) {
                mResumeNeeded = true;
            } else {
                mGoNextRunnable.run();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mResumeNeeded) {
            resumeAfterFocus();
        }
    }


    // Clears the fullscreen flag on the hosting activity's window
    protected void restoreWindowFlags() {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Masks out just that bit and leaves the other window flags as they were, then writes
            // the attributes back so the change takes effect.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);

        }
    }

    @Override
    public void onDestroy() {
        // Counts splash shows in preferences; a stored count above 1000 is reset to 0 before one
        // is added. Example: 1001 becomes 1, while 1000 becomes 1001.
        int showSplashCount = VApp.getPreference().getShowSplashCount();
        showSplashCount = showSplashCount > 1000 ? 0 : showSplashCount;
        VApp.getPreference().setShowSplashCount(showSplashCount + 1);
        super.onDestroy();
    }


}
