/*
 * Binds and unbinds the four views of a WebViewFragment. The constructor looks each view up by id
 * and stores it in the fragment's fields; unbind sets them back to null so the fragment stops
 * holding the view tree.
 */
package io.virtualapp.ui.web;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.zallerio.virtualapp.R;

public class WebViewFragmentUnbinder<T extends WebViewFragment> implements Unbinder {
    protected T target;

    public WebViewFragmentUnbinder(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
        target.webViewOutLinear = finder.findRequiredViewAsType(source, R.id.web_view_out_linear, "field 'webViewOutLinear'", LinearLayout.class);
        target.ll_banner = finder.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws because target was cleared at the end of
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.mProgressBar = null;
        target.webViewOutLinear = null;
        target.ll_banner = null;

        // Dropping the target as well lets the fragment be collected even if this unbinder is
        // kept.
        this.target = null;
    }
}
