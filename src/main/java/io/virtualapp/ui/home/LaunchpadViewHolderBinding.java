/*
 * Binds the icon, name and ad-icon views of a launchpad item onto its
 * MyLaunchpadAdapter.ViewHolder fields, each required and type-checked by the Finder; unbind
 * clears them again and throws if run a second time.
 */
package io.virtualapp.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class LaunchpadViewHolderBinding<T extends HomeFragment.MyLaunchpadAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LaunchpadViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemAppIcon = finder.findRequiredViewAsType(source, R.id.item_app_icon, "field 'itemAppIcon'", ImageView.class);
    target.itemAppName = finder.findRequiredViewAsType(source, R.id.item_app_name, "field 'itemAppName'", TextView.class);
    // adIcon is required, so every item layout bound here must include ad_icon.
    target.adIcon = finder.findRequiredViewAsType(source, R.id.ad_icon, "field 'adIcon'", ImageView.class);
  }
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemAppIcon = null;
    target.itemAppName = null;
    target.adIcon = null;

    this.target = null;
  }

}
