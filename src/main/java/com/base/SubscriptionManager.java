package com.base;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manage RxJava subscriptions by RxBus
 *
 */
public class SubscriptionManager {

    /**
     * Shared across all holders; a key is dropped once its list becomes empty.
     */
    private static ConcurrentHashMap<Object, List<d.h.c_2>> subscriptions
            = new ConcurrentHashMap<>();

    private static SubscriptionManager instance = null;

    /**
     * Lazy; synchronized so concurrent first calls create a single instance.
     */
    public static synchronized SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager();
        }
        return instance;
    }

    private SubscriptionManager() {
    }

    /**
     * A null subscription or an unknown key changes nothing. It always returns the singleton for
     * chaining.
     */
    public SubscriptionManager unregister(@NonNull Object key, @NonNull d.c_2<?> subscription) {
        if (subscription != null) {
        	// 移除监听设配器
            List<d.h.c_2> subscribers = subscriptions.get(key);
            if (subscribers != null) {
                subscribers.remove((d.h.c_2) subscription);
                if (isEmpty(subscribers)) {
                    subscriptions.remove(key);
                    // Logged only when the key is removed, so the size printed is 0.
                    com.e.a.e_2.a("unregister", key + "  size:" + subscribers.size());
                }
            }
            return getInstance();
        }
        return getInstance();
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(Collection<d.h.c_2> collection) {
        return collection == null || collection.isEmpty();
    }
}
