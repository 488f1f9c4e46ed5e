package io.virtualapp.ui.home;

import android.view.View;

/**
 * Holds no state, so one shared instance serves every view.
 */
final class DismissClickListener implements View.OnClickListener {
  private static final DismissClickListener instance = new DismissClickListener();

  private DismissClickListener() {}

  public static View.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(View v) {
    HomeActivity.emptyClick(v);
  }
}
