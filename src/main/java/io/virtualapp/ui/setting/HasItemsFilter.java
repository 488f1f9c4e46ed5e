package io.virtualapp.ui.setting;

import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;

/**
 * {@link SettingFragment#hasVersionItems(ResponseWrap)}
 */
final class HasItemsFilter implements d.c.e_2 {
  private static final HasItemsFilter INSTANCE = new HasItemsFilter();

  private HasItemsFilter() {
  }

  public static d.c.e_2 getInstance() {
    return INSTANCE;
  }

  /**
   * Returns Boolean true when the version response has items. It holds no state, so one instance
   * is shared.
   */
  @Override
  public Object call(Object response) {
    return SettingFragment.hasVersionItems((ResponseWrap<VersionInfo>) response);
  }
}
