/*
 * Action1 that pairs one fixed DownloadInfo with every emitted value and hands both to
 * DownService.notifyStopped. Instances come from create.
 */
package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the paused handler.
 */
final class NotifyStoppedAction implements rx.functions.Action1 {
    private final DownloadInfo info;

    private NotifyStoppedAction(DownloadInfo info) {
        this.info = info;
    }

    public static rx.functions.Action1 create(DownloadInfo info) {
        return new NotifyStoppedAction(info);
    }

    @Override
    public void call(Object o) {
        // A value that is not an Integer throws ClassCastException at this cast.
        DownService.notifyStopped(info, (Integer) o);
    }
}
