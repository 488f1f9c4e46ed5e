package io.virtualapp.ui.enter;

import jonathanfinerty.once.Once;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.WindowManager;

import com.jalvelio.juhe_sdk.SDKConfiguration;
import com.jalvelio.juhe_sdk.manager.AdViewBannerManager;
import com.jalvelio.juhe_sdk.manager.AdViewNativeManager;
import com.jalvelio.juhe_sdk.manager.AdViewSplashManager;
import com.base.EmptyModel;
import com.base.SimplePresenter;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.base.VBaseActivity;
import io.virtualapp.ui.enter.setup.SetupFragment;
import io.virtualapp.ui.enter.splash.SplashFragment;

/**
 * Entry screen that hosts the splash flow inside enter_layout_root.
 */
public class EnterActivity extends VBaseActivity<SimplePresenter, EmptyModel> {
    @Override
    protected int getLayoutId() {
        // The window goes fullscreen only when Once.beenDone(...) returns false. The key string must
        // match the one SetupPresenter.finishSetup passes to Once.markDone. The flag is set here, before
        // the layout id is returned and inflated.
        if (!Once.beenDone(Once.THIS_APP_INSTALL, "First launch new Version"))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_enter;
    }

    @Override
    public void initViews() {
       // The ad managers are set up before the splash fragment is added, because that fragment
       // requests its splash ad from AdViewSplashManager.
       initAdSdk();
        if (!Once.beenDone(Once.THIS_APP_INSTALL, "First launch new Version"))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showSplashIfNeeded();
    }


    private void initAdSdk() {
        SDKConfiguration sdkConfiguration = new SDKConfiguration.Builder(this)
                .setInstlCloseble(SDKConfiguration.InstlSwitcher.CANCLOSED).build();
        AdViewNativeManager.getInstance(this).init(sdkConfiguration,"YOUR_NATIVE_AD_KEY");
        AdViewSplashManager.getInstance(this).init(sdkConfiguration, "YOUR_SPLASH_AD_KEY");
        AdViewBannerManager.getInstance(this).init(sdkConfiguration, "YOUR_BANNER_AD_KEY");
    }

    /**
     * No new SplashFragment is added when one already sits in the container, so two splash flows
     * never run side by side. Until the guide has been finished once, SetupFragment is shown instead.
     */
    private void showSplashIfNeeded() {
        Fragment fragment = findFragment(R.id.enter_layout_root);
        if (!Once.beenDone(Once.THIS_APP_INSTALL, "First launch new Version")) {
            if (!(fragment instanceof SetupFragment)) {
                replaceFragment(R.id.enter_layout_root, new SetupFragment());
            }
        } else if (!(fragment instanceof SplashFragment)) {
            replaceFragment(R.id.enter_layout_root, SplashFragment.newInstance());
        }
    }

    public Fragment findFragment(@IdRes int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public void replaceFragment(@IdRes int id, Fragment fragment) {
        // commit() is asynchronous, so findFragment may not see the new fragment until the
        // transaction executes.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return new Pair<>(new SimplePresenter(), new EmptyModel());
    }
}
