/*
 * Factory for compose() transformers that move an Observable's subscription onto an RxJava
 * scheduler and deliver results on the Android main thread. The public methods return shared
 * singleton transformers, and the package-level apply methods hold the actual scheduler chain.
 */
package com.base.util;

public class SchedulerTransformers
{
    // ////////////////////////////////////////////////////////////////////////////////////////////////
    // IO related SchedulerTransformer
    // ////////////////////////////////////////////////////////////////////////////////////////////////

    public static <T> rx.Observable.Transformer<T, T> ioTransformer() {
        // The shared raw instance is returned as Transformer<T,T> through an unchecked conversion,
        // so no instance is created per type.
        return IoTransformer.getInstance();
    }

    static rx.Observable applyIo(rx.Observable observable) {
        // subscribeOn moves the upstream work to the I/O pool, while observeOn hands each emission
        // to the main thread.
        return observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////
    // Computation related SchedulerTransformer
    // ////////////////////////////////////////////////////////////////////////////////////////////////

    public static <T> rx.Observable.Transformer<T, T> computeTransformer() {
        return ComputeTransformer.getInstance();
    }

    static rx.Observable applyCompute(rx.Observable observable) {
        // Same as applyIo but on the computation scheduler, whose pool is sized to the number of
        // CPU cores.
        return observable
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
