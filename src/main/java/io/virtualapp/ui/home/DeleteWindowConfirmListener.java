/*
 * Click listener that passes each click to its DeleteAppWindow's onDeleteClick; updateContent
 * attaches a new one to tv_delete on every call.
 */
package io.virtualapp.ui.home;

import android.view.View;

final class DeleteWindowConfirmListener implements View.OnClickListener {
  private final DeleteAppWindow owner;

  private DeleteWindowConfirmListener(DeleteAppWindow owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(DeleteAppWindow owner) {
    return new DeleteWindowConfirmListener(owner);
  }

  @Override
  public void onClick(View v) {
    owner.onDeleteClick(v);
  }
}
