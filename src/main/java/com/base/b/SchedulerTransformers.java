package com.base.b;

public class SchedulerTransformers
{
    // ////////////////////////////////////////////////////////////////////////////////////////////////
    // IO related SchedulerTransformer
    // ////////////////////////////////////////////////////////////////////////////////////////////////

    public static <T> d.c_2.c_3<T, T> ioTransformer() {
        // One stateless instance serves every T through the raw type.
        return IoTransformer.getInstance();
    }

    /**
     * Used by IoTransformer; it differs from applyCompute only in the argument passed to the first
     * call.
     */
    static d.c_2 applyIo(d.c_2 observable) {
        return observable
                .b(d.g.a_2.c())
                .a(d.a.b.a_2.a());
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////
    // Computation related SchedulerTransformer
    // ////////////////////////////////////////////////////////////////////////////////////////////////

    public static <T> d.c_2.c_3<T, T> computeTransformer() {
        return ComputeTransformer.getInstance();
    }

    /**
     * Used by ComputeTransformer.
     */
    static d.c_2 applyCompute(d.c_2 observable) {
        return observable
                .b(d.g.a_2.a())
                .a(d.a.b.a_2.a());
    }
}
