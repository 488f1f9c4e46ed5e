/*
 * Butter Knife ViewBinder for SettingFragment; it leaves all lookups and wiring to a new
 * SettingFragmentUnbinder and returns it for the later unbind.
 */
package io.virtualapp.ui.setting;

import butterknife.Unbinder;

public final class SettingFragment_ViewBinder implements butterknife.internal.ViewBinder<SettingFragment> {

  @Override
  public Unbinder bind(butterknife.internal.Finder finder, SettingFragment target, Object source) {
    return new SettingFragmentUnbinder<>(target, finder, source);
  }
}
