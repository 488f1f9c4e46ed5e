/*
 * Error callback for the version check: it passes the throwable to the stored fragment's
 * onCheckVersionError, which shows a toast.
 */
package io.virtualapp.ui.setting;

/**
 * {@link SettingFragment#onCheckVersionError(Throwable)}
 */
final class ShowVersionErrorAction implements rx.functions.Action1 {
  private final SettingFragment fragment;

  private ShowVersionErrorAction(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(SettingFragment fragment) {
    return new ShowVersionErrorAction(fragment);
  }

  @Override
  public void call(Object param) {
    this.fragment.onCheckVersionError((Throwable) param);
  }
}
