/*
 * Success callback for the version check: it casts each item to ResponseWrap<VersionInfo> and asks
 * the stored fragment to show the update dialog.
 */
package io.virtualapp.ui.setting;

import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;

/**
 * {@link SettingFragment#showUpdateDialog(ResponseWrap)}
 */
final class ShowVersionAction implements rx.functions.Action1 {
  private final SettingFragment fragment;

  private ShowVersionAction(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(SettingFragment fragment) {
    return new ShowVersionAction(fragment);
  }

  @Override
  public void call(Object param) {
    this.fragment.showUpdateDialog((ResponseWrap<VersionInfo>) param);
  }
}
