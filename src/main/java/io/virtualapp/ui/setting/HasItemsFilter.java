/*
 * Singleton predicate for Observable.filter. It passes a version response on only when its items
 * are non-null; other responses are dropped and reach neither the success nor the error callback.
 */
package io.virtualapp.ui.setting;

import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;

/**
 * {@link SettingFragment#hasVersionItems(ResponseWrap)}
 */
final class HasItemsFilter implements rx.functions.Func1 {
  private static final HasItemsFilter INSTANCE = new HasItemsFilter();

  private HasItemsFilter() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object response) {
    return SettingFragment.hasVersionItems((ResponseWrap<VersionInfo>) response);
  }
}
