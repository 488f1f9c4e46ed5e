/*
 * Action1 bound to a HomeFragment that passes each emitted value to the fragment's saveApp. It
 * keeps the fragment reachable for as long as the subscriber holding this action lives.
 */
package io.virtualapp.ui.home;

import io.virtualapp.data.entity.AppModel;

import rx.functions.Action1;


/**
 * Casts each value to AppModel before opening its settings. A value of any other type throws
 * ClassCastException.
 */
final class SaveAppConsumer implements Action1 {
    private final HomeFragment target;

    private SaveAppConsumer(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    public static Action1 of(HomeFragment homeFragment) {
        return new SaveAppConsumer(homeFragment);
    }

    @Override
    public void call(Object item) {
        this.target.saveApp((AppModel) item);
    }
}
