/*
 * Binds the views of a HomeFragment layout onto the fragment's fields and wires the more button to
 * showMenu, then undoes all of it on unbind. The constructor looks up each view by id in source
 * through the Finder, which fails if a required id is absent. unbind clears the same fields,
 * detaches the click listener and may run only once per binding.
 */
package io.virtualapp.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import io.zallerio.virtualapp.R;

public class HomeFragmentBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // title_layout, add_hint_text and add_hint_image stay plain Views; the other fields are
    // checked against the given widget class.
    target.title_layout = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingBar = finder.findRequiredViewAsType(source, R.id.pb_loading_app, "field 'mLoadingBar'", ProgressBar.class);
    target.mHomeMenuImageView = finder.findRequiredViewAsType(source, R.id.iv_home_menu, "field 'mHomeMenuImageView'", ImageView.class);
    target.mDeleteLayout = finder.findRequiredViewAsType(source, R.id.ll_delete, "field 'mDeleteLayout'", LinearLayout.class);
    target.mCreateShortCutLayout = finder.findRequiredViewAsType(source, R.id.ll_create_shortcut, "field 'mCreateShortCutLayout'", LinearLayout.class);
    target.mUninstallAppLayout = finder.findRequiredViewAsType(source, R.id.ll_uninstall_app, "field 'mUninstallAppLayout'", LinearLayout.class);
    target.bannerGuideContent = finder.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
    target.add_hint_text = finder.findRequiredView(source, R.id.add_hint_text, "field 'add_hint_text'");
    target.add_hint_image = finder.findRequiredView(source, R.id.add_hint_image, "field 'add_hint_image'");

    View view;
    // The more button is kept in moreButton so unbind can later remove the listener set on it.
    view = finder.findRequiredView(source, R.id.iv_more, "method 'showMenu'");
    moreButton = view;
    // Repeat clicks that arrive before the debouncer re-enables are ignored, so one tap runs
    // showMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenu();
      }
    });
  }
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title_layout = null;
    target.mRecyclerView = null;
    target.mLoadingBar = null;
    target.mHomeMenuImageView = null;
    target.mDeleteLayout = null;
    target.mCreateShortCutLayout = null;
    target.mUninstallAppLayout = null;
    target.bannerGuideContent = null;
    target.add_hint_text = null;
    target.add_hint_image = null;
    // Removing the listener stops the button from calling into the fragment once the binding is
    // cleared.
    moreButton.setOnClickListener(null);
    moreButton = null;
    this.target = null;
  }

  private View moreButton;
}
