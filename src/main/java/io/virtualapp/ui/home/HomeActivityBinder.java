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

/**
 * Binds HomeActivity views by id and wires iv_more to showMenu(). unbind() undoes both and may be
 * called only once.
 */
public class HomeActivityBinder<T extends HomeActivity> implements Unbinder {
    protected T target;
    private View moreButton;

    public HomeActivityBinder(T t, butterknife.internal.Finder finder, Object obj) {
        this.target = t;
        t.title_layout = finder.findRequiredView(obj, R.id.title_layout, "field 'title_layout'");
        t.mPagerView = finder.findRequiredViewAsType(obj, R.id.home_launcher, "field 'mPagerView'", PagerView.class);
        t.mLoadingBar = finder.findRequiredViewAsType(obj, R.id.pb_loading_app, "field 'mLoadingBar'", ProgressBar.class);
        t.mHomeMenuImageView = finder.findRequiredViewAsType(obj, R.id.iv_home_menu, "field 'mHomeMenuImageView'", ImageView.class);
        t.mDeleteLayout = finder.findRequiredViewAsType(obj, R.id.ll_delete, "field 'mDeleteLayout'", LinearLayout.class);
        t.mCreateShortCutTextView = finder.findRequiredViewAsType(obj, R.id.tv_create_shortcut, "field 'mCreateShortCutTextView'", TextView.class);
        t.mDeleteTextView = finder.findRequiredViewAsType(obj, R.id.tv_delete, "field 'mDeleteTextView'", TextView.class);
        t.mCreateShortCutLayout = finder.findRequiredViewAsType(obj, R.id.ll_create_shortcut, "field 'mCreateShortCutLayout'", LinearLayout.class);
        t.mUninstallAppLayout = finder.findRequiredViewAsType(obj, R.id.ll_uninstall_app, "field 'mUninstallAppLayout'", LinearLayout.class);
        t.bannerGuideContent = finder.findRequiredViewAsType(obj, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
        // The view is kept so unbind() can remove its click listener. The listener calls
        // showMenu() on the bound activity.
        View view = finder.findRequiredView(obj, R.id.iv_more, "method 'showMenu'");
        this.moreButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.showMenu();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind() finds target null and throws IllegalStateException.
        HomeActivity homeActivity = (HomeActivity) this.target;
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
            // Clearing the listener releases the anonymous class's reference to the activity.
            this.moreButton.setOnClickListener(null);
            this.moreButton = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
