/*
 * Binder for SettingFragment in the Butter Knife style. The constructor looks up six required
 * views in the source and writes them into the fragment's fields. Three of those views get
 * debouncing click listeners that call fragment methods. unbind nulls those fields, detaches the
 * listeners and clears target, so it can run once; a second call throws.
 */
package io.virtualapp.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lzy.widget.DivideLinearLayout;
import com.lzy.widget.DivideRelativeLayout;

import io.zallerio.virtualapp.R;

/**
 * Binds the fragment's views and click listeners, and unbind() undoes both.
 */
public class SettingFragmentUnbinder<T extends SettingFragment> implements Unbinder {

    /**
     * Null after unbind, which marks the bindings as already cleared.
     */
    protected T target;
    private View inviteFriendClickView;
    private View aboutClickView;
    private View versionClickView;

    public SettingFragmentUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        View view = finder.findRequiredView(source, R.id.invite_friend_view, "field 'inviteFriendView' and method 'inviteFriends'");
        target.inviteFriendView = finder.castView(view, R.id.invite_friend_view, "field 'inviteFriendView'", DivideRelativeLayout.class);
        // The View is kept so unbind() can remove its listener after the field has been nulled.
        inviteFriendClickView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the
        // main thread, so a rapid double tap calls the method once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter, not the field, so clicks reach
                // the fragment until unbind removes the listener.
                target.inviteFriends();
            }
        });
        target.followWechatView = finder.findRequiredViewAsType(source, R.id.follow_wechat_view, "field 'followWechatView'", DivideRelativeLayout.class);
        // view is reused for each clickable row. Its value is copied into the matching click-view
        // field before the next lookup overwrites it.
        view = finder.findRequiredView(source, R.id.about_view, "field 'aboutView' and method 'gotoAboutUs'");
        target.aboutView = finder.castView(view, R.id.about_view, "field 'aboutView'", DivideRelativeLayout.class);
        aboutClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoAboutUs();
            }
        });

        // versionText, followWechatView and webViewOutLinear get no listener, so unbind() only nulls
        // their fields.
        target.versionText = finder.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
        view = finder.findRequiredView(source, R.id.version_view, "field 'versionView' and method 'checkVersion'");
        target.versionView = finder.castView(view, R.id.version_view, "field 'versionView'", DivideRelativeLayout.class);
        versionClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkVersion();
            }
        });

        target.webViewOutLinear = finder.findRequiredViewAsType(source, R.id.web_view_out_linear, "field 'webViewOutLinear'", DivideLinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails at once on a second unbind instead of failing on the already-nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inviteFriendView = null;
        target.followWechatView = null;
        target.aboutView = null;
        target.versionText = null;
        target.versionView = null;
        target.webViewOutLinear = null;

        // Each listener holds the fragment through its captured target. Clearing the listeners
        // drops those references from the view tree.
        inviteFriendClickView.setOnClickListener(null);
        inviteFriendClickView = null;
        aboutClickView.setOnClickListener(null);
        aboutClickView = null;
        versionClickView.setOnClickListener(null);
        versionClickView = null;

        this.target = null;
    }
}
