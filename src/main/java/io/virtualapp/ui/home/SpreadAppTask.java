package io.virtualapp.ui.home;

import io.virtualapp.data.pojo.SpreadApp;


/**
 * Captures one SpreadApp and passes it to its owner through access$4500 when run.
 */
final class SpreadAppTask implements Runnable {
    private final SpreadApp app;
    private final HomeFragment$2 target;

    private SpreadAppTask(HomeFragment$2 callback, SpreadApp spreadApp) {
        this.target = callback;
        this.app = spreadApp;
    }

    public static Runnable of(HomeFragment$2 callback, SpreadApp spreadApp) {
        return new SpreadAppTask(callback, spreadApp);
    }

    @Override
    public void run() {
        HomeFragment$2.access$4500(this.target, this.app);
    }
}
