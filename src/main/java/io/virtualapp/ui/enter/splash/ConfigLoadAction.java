package io.virtualapp.ui.enter.splash;

import d.c.b_2;

import io.virtualapp.data.pojo.ResponseWrap;


/**
 * Holds no state, so one shared instance serves every subscription. It forwards the response to
 * applyConfig.
 */
final class ConfigLoadAction implements b_2 {
    private static final ConfigLoadAction INSTANCE = new ConfigLoadAction();

    private ConfigLoadAction() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        SplashPresenter.applyConfig((ResponseWrap) value);
    }
}
