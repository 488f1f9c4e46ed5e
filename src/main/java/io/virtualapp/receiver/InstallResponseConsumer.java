package io.virtualapp.receiver;

import d.c.b_2;

import io.virtualapp.data.pojo.ResponseWrap;

/**
 * Shared stateless instance that forwards each install report response to
 * AppInstallReceiver.onInstallResponse.
 */
final class InstallResponseConsumer implements b_2 {
    private static final InstallResponseConsumer instance = new InstallResponseConsumer();

    private InstallResponseConsumer() {
    }

    public static b_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        AppInstallReceiver.onInstallResponse((ResponseWrap) o);
    }
}
