/*
 * Emptiness check for any Collection, usable without a prior null check.
 */
package com.base.util;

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
