/*
 * Click listener that passes each click to its DeleteAppWindow's onCancelClick, which only
 * dismisses the window; the window attaches it to tv_cancel.
 */
package io.virtualapp.ui.home;

import android.view.View;

final class DeleteWindowCancelListener implements View.OnClickListener {
  private final DeleteAppWindow owner;

  private DeleteWindowCancelListener(DeleteAppWindow owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(DeleteAppWindow owner) {
    return new DeleteWindowCancelListener(owner);
  }

  @Override
  public void onClick(View v) {
    owner.onCancelClick(v);
  }
}
