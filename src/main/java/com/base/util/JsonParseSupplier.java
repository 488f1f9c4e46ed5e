/*
 * Defers a Gson parse of the stored string into the stored class until get, so
 * TaskRunner.callSafely can run it; get returns null for empty input or a parse error.
 */
package com.base.util;

final class JsonParseSupplier implements ValueSupplier
{
    private final String json;
    private final Class clazz;

    private JsonParseSupplier(String json, Class clazz)
    {
        this.json = json;
        this.clazz = clazz;
    }

    public static ValueSupplier of(String json, Class clz)
    {
        return new JsonParseSupplier(json, clz);
    }

    @Override
    public Object get() {
        return JsonUtils.fromJson(json, clazz);
    }
}
