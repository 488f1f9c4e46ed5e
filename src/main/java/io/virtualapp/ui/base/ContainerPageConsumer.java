package io.virtualapp.ui.base;

import io.virtualapp.holder.FragmentHolder;

final class ContainerPageConsumer implements d.c.b_2 {

    private final ContainerActivity activity;

    private ContainerPageConsumer(ContainerActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(ContainerActivity activity) {
        return new ContainerPageConsumer(activity);
    }

    @Override
    public void call(Object page) {
        activity.showPageOnMainThread((FragmentHolder) page);
    }

}
