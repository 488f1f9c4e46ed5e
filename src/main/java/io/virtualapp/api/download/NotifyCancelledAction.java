/*
 * Binds one DownloadInfo to an RxJava Action1, so each emitted code reaches
 * DownService.notifyCancelled together with that info. Instances come from create, because the
 * constructor is private.
 */
package io.virtualapp.api.download;

/**
 * Forwards each Integer result for the bound info to the cancelled handler. A non-Integer value
 * throws ClassCastException.
 */
final class NotifyCancelledAction implements rx.functions.Action1 {
    private final DownloadInfo info;

    private NotifyCancelledAction(DownloadInfo info) {
        this.info = info;
    }

    public static rx.functions.Action1 create(DownloadInfo info) {
        return new NotifyCancelledAction(info);
    }

    @Override
    public void call(Object o) {
        // A null value passes this cast and is forwarded as null.
        DownService.notifyCancelled(info, (Integer) o);
    }
}
