/*
 * Key listener on the delete window's root view that returns handleKey's result. It is true only
 * for a released back key, and in that case the event is consumed.
 */
package io.virtualapp.ui.home;

import android.view.KeyEvent;
import android.view.View;

final class DeleteWindowKeyListener implements View.OnKeyListener {
  private final DeleteAppWindow owner;

  private DeleteWindowKeyListener(DeleteAppWindow owner) {
    this.owner = owner;
  }

  public static View.OnKeyListener create(DeleteAppWindow owner) {
    return new DeleteWindowKeyListener(owner);
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    return owner.handleKey(v, keyCode, event);
  }
}
