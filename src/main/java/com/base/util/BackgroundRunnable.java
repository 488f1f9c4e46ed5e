/*
 * Runnable whose run hands the wrapped task to TaskRunner's thread pool instead of running it on
 * the calling thread.
 */
package com.base.util;

final class BackgroundRunnable implements Runnable
{
    private final Runnable task;

    private BackgroundRunnable(Runnable task)
    {
        this.task = task;
    }

    public static Runnable wrap(Runnable task)
    {
        return new BackgroundRunnable(task);
    }

    @Override
    public void run() {
        TaskRunner.executeAsync(task);
    }
}
