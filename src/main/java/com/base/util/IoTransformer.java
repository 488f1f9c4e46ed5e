/*
 * Single raw-typed transformer that applies SchedulerTransformers.applyIo, so one instance serves
 * any element type.
 */
package com.base.util;

final class IoTransformer implements rx.Observable.Transformer
{
    private static final IoTransformer INSTANCE = new IoTransformer();

    private IoTransformer() {}

    public static rx.Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object source) {
        return SchedulerTransformers.applyIo((rx.Observable) source);
    }
}
