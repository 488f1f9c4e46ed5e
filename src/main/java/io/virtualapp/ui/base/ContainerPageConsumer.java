/*
 * RxJava Action1 that receives each event from ContainerActivity's FragmentHolder subscription and
 * passes it on to showPageOnMainThread.
 */
package io.virtualapp.ui.base;

import io.virtualapp.holder.FragmentHolder;

final class ContainerPageConsumer implements rx.functions.Action1 {

    private final ContainerActivity activity;

    private ContainerPageConsumer(ContainerActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ContainerActivity activity) {
        return new ContainerPageConsumer(activity);
    }

    @Override
    public void call(Object page) {
        // Action1 here is raw and delivers Object, so the cast expects a FragmentHolder.
        activity.showPageOnMainThread((FragmentHolder) page);
    }

}
