package io.virtualapp;

import android.app.Application;

public class VApp extends Application {
    private static VApp app;

    public static VApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
