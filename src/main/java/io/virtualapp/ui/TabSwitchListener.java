/*
 * Tab click listener that passes the new and previous tab indexes, together with the fragment
 * array built in initViews, to MainActivity.onTabSelected. Those indexes must stay within the
 * array.
 */
package io.virtualapp.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lzy.widget.TabHost;

final class TabSwitchListener implements TabHost.OnTabItemClickListener {
  private final MainActivity activity;
  private final Fragment[] fragments;

  private TabSwitchListener(MainActivity activity, Fragment[] fragments) {
    this.activity = activity;
    this.fragments = fragments;
  }

  public static TabHost.OnTabItemClickListener create(MainActivity activity, Fragment[] fragments) {
    return new TabSwitchListener(activity, fragments);
  }

  @Override
  public void onTabItemClick(View view, int index, int previousIndex) {
    activity.onTabSelected(fragments, view, index, previousIndex);
  }
}
