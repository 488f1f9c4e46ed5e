/*
 * Defers serializing the stored value with JsonUtils.toJson until get, so TaskRunner.callSafely
 * can run it; failures give null.
 */
package com.base.util;

final class JsonSerializeSupplier implements ValueSupplier
{
    private final Object value;

    private JsonSerializeSupplier(Object value)
    {
        this.value = value;
    }

    public static ValueSupplier of(Object value)
    {
        return new JsonSerializeSupplier(value);
    }

    @Override
    public Object get() {
        return JsonUtils.toJson(value);
    }
}
