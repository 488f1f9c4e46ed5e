package io.virtualapp.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lzy.widget.TabHost;

/**
 * Forwards tab clicks, together with the fixed fragments array, to MainActivity.onTabSelected.
 * Array positions must match the order in which the tabs were added.
 */
final class TabSwitchListener implements TabHost.a_2 {
  private final MainActivity activity;
  private final Fragment[] fragments;

  private TabSwitchListener(MainActivity activity, Fragment[] fragments) {
    this.activity = activity;
    this.fragments = fragments;
  }

  public static TabHost.a_2 create(MainActivity activity, Fragment[] fragments) {
    return new TabSwitchListener(activity, fragments);
  }

  @Override
  public void a(View view, int index, int previousIndex) {
    activity.onTabSelected(fragments, view, index, previousIndex);
  }
}
