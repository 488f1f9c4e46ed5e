/*
 * RxJava Action1 that casts each emitted value to DownloadResult and passes it to
 * DownService.postTaskUpdate with the DownloadInfo and SpreadApp captured by create. Emitting any
 * other type throws ClassCastException.
 */
package io.virtualapp.api.download;

import io.virtualapp.data.pojo.SpreadApp;

final class DownloadTaskAction implements rx.functions.Action1 {
    private final DownloadInfo info;
    private final SpreadApp app;

    private DownloadTaskAction(DownloadInfo info, SpreadApp app) {
        this.info = info;
        this.app = app;
    }

    public static rx.functions.Action1 create(DownloadInfo info, SpreadApp app) {
        return new DownloadTaskAction(info, app);
    }

    @Override
    public void call(Object o) {
        DownService.postTaskUpdate(info, app, (DownloadResult) o);
    }
}
