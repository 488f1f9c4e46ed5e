/*
 * Process-wide registry that maps keys to lists of RxJava subjects. The lists live in a static
 * concurrent map reached through a lazily created singleton. unregister removes one subject and
 * drops the key once its list is empty.
 */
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

    private static ConcurrentHashMap<Object, List<rx.subjects.Subject>> subscriptions
            = new ConcurrentHashMap<>();

    private static SubscriptionManager instance = null;

    public static synchronized SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager();
        }
        return instance;
    }

    private SubscriptionManager() {
    }

    /**
     * Returns the singleton so calls can be chained; an observable that is not a Subject fails the
     * cast with ClassCastException.
     */
    public SubscriptionManager unregister(@NonNull Object key, @NonNull rx.Observable<?> subscription) {
        if (subscription != null) {
        	// 移除监听设配器
            List<rx.subjects.Subject> subscribers = subscriptions.get(key);
            if (subscribers != null) {
                subscribers.remove((rx.subjects.Subject) subscription);
                if (isEmpty(subscribers)) {
                    subscriptions.remove(key);
                    // The logged size is always 0, since this line runs only after the list has
                    // emptied.
                    com.orhanobut.logger.Logger.d("unregister", key + "  size:" + subscribers.size());
                }
            }
            return getInstance();
        }
        return getInstance();
    }

    public static boolean isEmpty(Collection<rx.subjects.Subject> collection) {
        return collection == null || collection.isEmpty();
    }
}
