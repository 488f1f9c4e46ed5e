/*
 * Click listener on the open-hint popup's root view; every click calls OpenHintWindow.onHintClick,
 * which dismisses the popup.
 */
package io.virtualapp.ui.home;

import android.view.View;

final class OpenHintClickListener implements View.OnClickListener {
  private final OpenHintWindow owner;

  private OpenHintClickListener(OpenHintWindow owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(OpenHintWindow owner) {
    return new OpenHintClickListener(owner);
  }

  @Override
  public void onClick(View v) {
    owner.onHintClick(v);
  }
}
