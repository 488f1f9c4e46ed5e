/*
 * Abstract task that decides on each submit whether to call execute or onThrottled, keeping the
 * last limit submit times in a shifting array.
 */
package com.base.util;

/**
 * Used for only execute tasks that satisfy limit control.
 *
 */
public abstract class RateLimitedTask<T>
{
    private long[] timestamps;

    private long intervalMillis;

    /**
     * limit must be at least 1; a zero-length array makes the copy in submit fail with a negative
     * length.
     */
    public RateLimitedTask(int limit, long millis) {
        this.timestamps = new long [limit];
        this.intervalMillis = millis;
    }

    public void onThrottled() {}

    public void submit(T...args) {
        final int lengthMinusOne = timestamps.length - 1;

        System.arraycopy(timestamps, 1, timestamps, 0, lengthMinusOne);

        timestamps[lengthMinusOne] = System.currentTimeMillis();

        // With limit 1, the oldest and newest entries are the same call, so the difference is 0
        // and every submit executes when millis is above 0.
        if (timestamps[lengthMinusOne] - timestamps[0] < intervalMillis)
        {
            timestamps[0] = 0;

            execute(args);
        } else
        {
            onThrottled();
        }
    }

    protected abstract void execute(T...args);
}
