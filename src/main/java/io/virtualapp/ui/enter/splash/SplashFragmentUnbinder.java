/*
 * Binds the splash fragment's five views by id and wires the thumb and skip views to
 * SplashFragment.onClick through debouncing listeners; unbind undoes both. The clicked views are
 * kept in fields of their own so unbind can detach the listeners after the fragment's references
 * are cleared. Every lookup is required, so a missing id fails at bind time.
 */
package io.virtualapp.ui.enter.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class SplashFragmentUnbinder<T extends SplashFragment> implements Unbinder {
    protected T target;

    private View mSkipClick;
    private View mThumbClick;

    public SplashFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mAdLayout = finder.findRequiredViewAsType(source, R.id.rl_baidu_layout, "field 'mAdLayout'", RelativeLayout.class);
        target.mTencentLayout = finder.findRequiredViewAsType(source, R.id.rl_tencent_layout, "field 'mTencentLayout'", RelativeLayout.class);
        View view;
        // Looked up as a plain View first, so the same instance can be cast for the field and kept
        // for the click listener.
        view = finder.findRequiredView(source, R.id.iv_ad_thumb, "field 'mThumb' and method 'onClick'");
        target.mThumb = finder.castView(view, R.id.iv_ad_thumb, "field 'mThumb'", ImageView.class);
        mThumbClick = view;
        // The debouncing listener ignores a repeated tap that comes before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_skip_ad, "field 'mSkip' and method 'onClick'");
        // mSkip is declared as View, so no cast is needed.
        target.mSkip = view;
        mSkipClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mProgress = finder.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAdLayout = null;
        target.mTencentLayout = null;
        target.mThumb = null;
        target.mSkip = null;
        target.mProgress = null;

        // The listeners are removed so the views no longer call into the released fragment.
        mThumbClick.setOnClickListener(null);
        mThumbClick = null;
        mSkipClick.setOnClickListener(null);
        mSkipClick = null;

        this.target = null;
    }
}
