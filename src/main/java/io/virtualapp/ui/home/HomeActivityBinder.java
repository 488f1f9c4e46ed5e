/*
 * Binds HomeActivity's views by id with Butter Knife, wires the more button to showMenu, and
 * clears all those references on unbind. The constructor must run once the activity's layout is in
 * place, and unbind may be called only once per binder.
 */
package io.virtualapp.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import io.zallerio.virtualapp.R;
import io.virtualapp.widgets.PagerView;

public class HomeActivityBinder<T extends HomeActivity> implements Unbinder {
    protected T target;
    private View moreButton;

    public HomeActivityBinder(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;
        // Each lookup is required, so an id missing from source fails here instead of leaving a
        // field null. The typed lookups also check the view class, for example that home_launcher
        // is a PagerView.
        target.title_layout = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
        target.mPagerView = finder.findRequiredViewAsType(source, R.id.home_launcher, "field 'mPagerView'", PagerView.class);
        target.mLoadingBar = finder.findRequiredViewAsType(source, R.id.pb_loading_app, "field 'mLoadingBar'", ProgressBar.class);
        target.mHomeMenuImageView = finder.findRequiredViewAsType(source, R.id.iv_home_menu, "field 'mHomeMenuImageView'", ImageView.class);
        target.mDeleteLayout = finder.findRequiredViewAsType(source, R.id.ll_delete, "field 'mDeleteLayout'", LinearLayout.class);
        target.mCreateShortCutTextView = finder.findRequiredViewAsType(source, R.id.tv_create_shortcut, "field 'mCreateShortCutTextView'", TextView.class);
        target.mDeleteTextView = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'mDeleteTextView'", TextView.class);
        target.mCreateShortCutLayout = finder.findRequiredViewAsType(source, R.id.ll_create_shortcut, "field 'mCreateShortCutLayout'", LinearLayout.class);
        target.mUninstallAppLayout = finder.findRequiredViewAsType(source, R.id.ll_uninstall_app, "field 'mUninstallAppLayout'", LinearLayout.class);
        target.bannerGuideContent = finder.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
        // The more button is kept so that unbind can detach its click listener.
        View view = finder.findRequiredView(source, R.id.iv_more, "method 'showMenu'");
        this.moreButton = view;
        // The debouncing listener ignores a second click until the first has been handled, so a
        // fast double tap calls showMenu once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showMenu();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks the bindings as already cleared, so a second unbind throws
        // IllegalStateException.
        HomeActivity homeActivity = this.target;
        if (homeActivity != null) {
            homeActivity.title_layout = null;
            homeActivity.mPagerView = null;
            homeActivity.mLoadingBar = null;
            homeActivity.mHomeMenuImageView = null;
            homeActivity.mDeleteLayout = null;
            homeActivity.mCreateShortCutTextView = null;
            homeActivity.mDeleteTextView = null;
            homeActivity.mCreateShortCutLayout = null;
            homeActivity.mUninstallAppLayout = null;
            homeActivity.bannerGuideContent = null;
            // The listener is removed before the view is dropped, so the button no longer holds a
            // path back to the activity.
            this.moreButton.setOnClickListener(null);
            this.moreButton = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
