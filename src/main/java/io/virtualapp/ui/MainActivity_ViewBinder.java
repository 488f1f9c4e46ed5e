package io.virtualapp.ui;

import butterknife.Unbinder;

/**
 * Builds the unbinder, which binds MainActivity's views as soon as it is constructed.
 */
public final class MainActivity_ViewBinder implements butterknife.a.c_2<MainActivity> {

  @Override
  public Unbinder a(butterknife.a.b_2 finder, MainActivity target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
