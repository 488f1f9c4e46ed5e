/*
 * Singleton RxJava action that casts each install report emission to ResponseWrap and forwards it
 * to AppInstallReceiver.onInstallResponse, where it is ignored.
 */
package io.virtualapp.receiver;

import rx.functions.Action1;

import io.virtualapp.data.pojo.ResponseWrap;

final class InstallResponseConsumer implements Action1 {
    private static final InstallResponseConsumer instance = new InstallResponseConsumer();

    private InstallResponseConsumer() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        AppInstallReceiver.onInstallResponse((ResponseWrap) o);
    }
}
