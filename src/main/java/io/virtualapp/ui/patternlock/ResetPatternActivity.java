/*
 * Asks the user to confirm clearing the stored unlock pattern. The OK button clears it through
 * PatternLockHelper, shows a toast and closes the screen, while Cancel only closes it.
 */
package io.virtualapp.ui.patternlock;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.patternlock.helper.PatternLockHelper;
import io.virtualapp.utils.ToastUtils;

public class ResetPatternActivity extends ThemedAppCompatActivity {

    @BindView(R.id.ok_button)
	Button mOkButton;
    @BindView(R.id.cancel_button)
	Button mCancelButton;

    /**
     * 获取界面布局的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.reset_pattern_activity;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pattern is cleared before the toast and finish, so it is gone by the time
				// the screen closes.
				PatternLockHelper.clearPattern(ResetPatternActivity.this);
				ToastUtils.showToast(R.string.pattern_reset, ResetPatternActivity.this);
				finish();
			}
		});
		// Cancel leaves the stored pattern unchanged.
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

    }
}
