package io.virtualapp.api.download;

import io.virtualapp.data.pojo.SpreadApp;

/**
 * Passes each DownloadResult to the task-update step, with the info and app fixed at creation.
 */
final class DownloadTaskAction implements rx.functions.Action1 {
    private final DownloadInfo service;
    private final SpreadApp app;

    private DownloadTaskAction(DownloadInfo service, SpreadApp app) {
        this.service = service;
        this.app = app;
    }

    public static rx.functions.Action1 create(DownloadInfo service, SpreadApp app) {
        return new DownloadTaskAction(service, app);
    }

    @Override
    public void call(Object o) {
        DownService.postTaskUpdate(service, app, (DownloadResult) o);
    }
}
