/*
 * Key listener on the open-hint popup's root view that returns OpenHintWindow.handleKey's result,
 * so any back key event dismisses the popup and is consumed.
 */
package io.virtualapp.ui.home;

import android.view.KeyEvent;
import android.view.View;

final class OpenHintKeyListener implements View.OnKeyListener {
  private final OpenHintWindow owner;

  private OpenHintKeyListener(OpenHintWindow owner) {
    this.owner = owner;
  }

  public static View.OnKeyListener create(OpenHintWindow owner) {
    return new OpenHintKeyListener(owner);
  }

  @Override
  public boolean onKey(View v, int key, KeyEvent event) {
    return owner.handleKey(v, key, event);
  }
}
