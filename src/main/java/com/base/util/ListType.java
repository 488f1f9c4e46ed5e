/*
 * ParameterizedType describing a List of the wrapped class, letting Gson see the element type that
 * erasure would hide; the owner is null because List is a top-level type.
 */
package com.base.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListType <T> implements ParameterizedType{
    private Class<?> wrapped;

    public ListType(Class<T> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{wrapped};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
