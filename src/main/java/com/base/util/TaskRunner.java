/*
 * Runs suppliers and runnables with exceptions caught and logged, and offers background execution
 * on one shared cached thread pool, which creates threads on demand and reuses idle ones.
 */
package com.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {

    private static final ExecutorService executor = Executors.newCachedThreadPool();


    @SuppressWarnings("unchecked")
    public static <T> T callSafely(ValueSupplier<T> supplier) {
        return callSafely(supplier, null);
    }

    /**
     * Returns null for a null supplier or when get throws; the fallback task runs only in that
     * failure case, and its own exceptions are not caught.
     */
    public static <T> T callSafely(ValueSupplier<T> supplier, Runnable task) {
        Object result = null;
        if (supplier != null) {
            try {
                result = supplier.get();
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "runWithTryCatch");
                if (task != null) {
                    task.run();
                }
            }
        }

        return (T) result;
    }

    /**
     * Catches Exception only, so Errors still propagate.
     */
    public static void runSafely(Runnable runnable) {
        if (runnable != null) {
            try {
                runnable.run();
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "runWithTryCatch");
            }
        }
    }

    public static void runAsync(Runnable runnable) {
        // The wrapper only submits the task, so exceptions thrown later on the pool thread are not
        // caught here.
        runSafely(BackgroundRunnable.wrap(runnable));
    }

    static void executeAsync(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
