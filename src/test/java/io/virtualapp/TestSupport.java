/*
 * Polls a condition with waitFor. Each pass first runs the messages already due on the main
 * looper, so results that background threads post back are delivered, and then sleeps 20 ms.
 */
package io.virtualapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.Callable;

/** Waits for work that runs on other threads and posts back to the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Boolean.TRUE.equals treats a null result as not yet met. The condition is tested
            // before the deadline check, so it is always tested at least once.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
