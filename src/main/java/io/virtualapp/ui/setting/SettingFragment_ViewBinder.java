package io.virtualapp.ui.setting;

import butterknife.Unbinder;

/**
 * Butter Knife entry point that builds the binder for SettingFragment.
 */
public final class SettingFragment_ViewBinder implements butterknife.a.c_2<SettingFragment> {

  @Override
  public Unbinder a(butterknife.a.b_2 finder, SettingFragment target, Object source) {
    return new SettingFragmentUnbinder<>(target, finder, source);
  }
}
