package com.base.util;

/** * 提供一个值，供 TaskRunner.callSafely 调用 */
public interface ValueSupplier<T>
{
    /**
     * May throw; callSafely then logs the error and returns null.
     */
    T get();
}
