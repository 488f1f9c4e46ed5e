package com.base.b;

/**
 * Stateless, so one instance is shared; call delegates to SchedulerTransformers.applyCompute.
 */
final class ComputeTransformer implements d.c_2.c_3
{
    private static final ComputeTransformer INSTANCE = new ComputeTransformer();

    private ComputeTransformer() {}

    public static d.c_2.c_3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object source) {
        return SchedulerTransformers.applyCompute((d.c_2) source);
    }
}
