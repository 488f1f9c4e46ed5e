/*
 * Shared stateless success subscriber for the config request; it casts each emitted value to
 * ResponseWrap and passes it to SplashPresenter.applyConfig for storing.
 */
package io.virtualapp.ui.enter.splash;

import rx.functions.Action1;

import io.virtualapp.data.pojo.ResponseWrap;


final class ConfigLoadAction implements Action1 {
    private static final ConfigLoadAction INSTANCE = new ConfigLoadAction();

    private ConfigLoadAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        SplashPresenter.applyConfig((ResponseWrap) value);
    }
}
