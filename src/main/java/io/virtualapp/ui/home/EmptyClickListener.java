/*
 * Singleton click listener that passes every click to the static HomeActivity.emptyClick. It holds
 * no activity, so sharing it across activities keeps none of them alive.
 */
package io.virtualapp.ui.home;

import android.view.View;

/**
 * Holds no state, so one shared instance serves every view.
 */
final class EmptyClickListener implements View.OnClickListener {
  private static final EmptyClickListener instance = new EmptyClickListener();

  private EmptyClickListener() {}

  public static View.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(View v) {
    HomeActivity.emptyClick(v);
  }
}
