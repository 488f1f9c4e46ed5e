package com.base.b;

/**
 * Stateless, so one instance is shared; call delegates to SchedulerTransformers.applyIo.
 */
final class IoTransformer implements d.c_2.c_3
{
    private static final IoTransformer INSTANCE = new IoTransformer();

    private IoTransformer() {}

    public static d.c_2.c_3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object source) {
        return SchedulerTransformers.applyIo((d.c_2) source);
    }
}
