/*
 * Holds one MoreFragment and hands each failure of its manual version check to handleVersionError,
 * which shows a toast without looking at the error.
 */
package io.virtualapp.ui.more;

final class VersionErrorAction implements rx.functions.Action1 {
  private final MoreFragment fragment;
  private VersionErrorAction(MoreFragment fragment) {
    this.fragment=fragment;
  }

  public static rx.functions.Action1 create(MoreFragment fragment) {
    return new VersionErrorAction(fragment);
  }

  @Override
  public void call(Object error) {
    this.fragment.handleVersionError((Throwable)error);
  }
}
