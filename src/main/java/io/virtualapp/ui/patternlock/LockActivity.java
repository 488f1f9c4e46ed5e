/*
 * Runs the pattern lock screen, launched with isSetting and isLock extras. Outside setting mode it
 * starts PatternLockHelper's confirm step once, and a saved flag stops that step from being
 * launched again after recreation. When PatternLockHelper.onConfirmResult accepts the result, it
 * closes every activity in ActivityStack; otherwise the base class handles the result, or in lock
 * mode RESULT_OK is returned.
 */
package io.virtualapp.ui.patternlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.base.util.ActivityStack;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.patternlock.helper.ActivityUpHelper;
import io.virtualapp.ui.patternlock.helper.PatternLockHelper;

public class LockActivity extends ThemedAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private static final String STATE_CONFIRM_STARTED = "confirm_started";
    /**
     * Set once the confirm step is launched, and kept across recreation through
     * onSaveInstanceState.
     */
    private boolean confirmStarted = false;
    private boolean isSetting, isLock;

    /**
     * isSetting true skips the confirm step in onCreate; isLock decides what happens to a result
     * that PatternLockHelper does not accept.
     */
    public static void start(Activity activity, boolean isSetting, boolean isLock) {
        Intent intent = new Intent(activity, LockActivity.class);
        intent.putExtra("isSetting", isSetting);
        intent.putExtra("isLock", isLock);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, boolean isSetting, boolean isLock, int requestCode) {
        Intent intent = new Intent(activity, LockActivity.class);
        intent.putExtra("isSetting", isSetting);
        intent.putExtra("isLock", isLock);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if(bundle != null)
            confirmStarted = bundle.getBoolean(STATE_CONFIRM_STARTED);

        isSetting = getIntent().getBooleanExtra("isSetting", false);
        isLock = getIntent().getBooleanExtra("isLock", false);
        // Example: a fresh start with isSetting false and no bundle launches confirm once; after
        // rotation the bundle restores true, so it is not launched again.
        if (!isSetting && !confirmStarted) {
            PatternLockHelper.confirmIfPatternSet(this, isSetting);
            confirmStarted = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_CONFIRM_STARTED, confirmStarted);
    }

    /**
     * 获取界面布局的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.pattern_lock_activity;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        ActivityUpHelper.setupToolbar(this, toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                ActivityUpHelper.navigateUp(this);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent = new Intent();
        if (PatternLockHelper.onConfirmResult(this, requestCode, resultCode)) {
            confirmStarted = false;
            ActivityStack.getInstance().finishAll();
            finish();
        } else if (!isLock){
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // In lock mode, any result that PatternLockHelper did not accept reports RESULT_OK to
            // the caller with an empty intent.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
