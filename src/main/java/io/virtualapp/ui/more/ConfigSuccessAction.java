package io.virtualapp.ui.more;

import io.virtualapp.data.pojo.ResponseWrap;

/**
 * Stateless, so one shared instance serves every load. It saves each config reply before the reply
 * is applied.
 */
final class ConfigSuccessAction implements d.c.b_2 {
  private static final ConfigSuccessAction INSTANCE = new ConfigSuccessAction();
  private ConfigSuccessAction() {
  }

  public static d.c.b_2 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    MorePresenterImpl.saveConfig((ResponseWrap)p1);
  }
}
