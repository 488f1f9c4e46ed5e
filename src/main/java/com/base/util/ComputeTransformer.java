/*
 * Single raw-typed transformer that applies SchedulerTransformers.applyCompute, so one instance
 * serves any element type through an unchecked cast.
 */
package com.base.util;

final class ComputeTransformer implements rx.Observable.Transformer
{
    private static final ComputeTransformer INSTANCE = new ComputeTransformer();

    private ComputeTransformer() {}

    public static rx.Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object source) {
        return SchedulerTransformers.applyCompute((rx.Observable) source);
    }
}
