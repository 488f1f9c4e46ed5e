/*
 * Stateless singleton run on each config response before it reaches subscribers; it hands the
 * response to MorePresenterImpl.saveConfig, which stores its items as JSON.
 */
package io.virtualapp.ui.more;

import io.virtualapp.data.pojo.ResponseWrap;

final class ConfigSuccessAction implements rx.functions.Action1 {
  private static final ConfigSuccessAction INSTANCE = new ConfigSuccessAction();
  private ConfigSuccessAction() {
  }

  public static rx.functions.Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object response) {
    MorePresenterImpl.saveConfig((ResponseWrap)response);
  }
}
