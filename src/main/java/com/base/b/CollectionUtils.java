package com.base.b;

import java.util.Collection;

public class CollectionUtils
{
    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection)
    {
        return collection == null || collection.isEmpty();
    }
}
