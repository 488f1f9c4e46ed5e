/*
 * Gathers a presenter's RxJava subscriptions in one CompositeSubscription and ends them together;
 * unsubscribeAll also unregisters each stored key and observable from the shared
 * SubscriptionManager.
 */
package com.base;

import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionHolder
{
    private SubscriptionManager manager = SubscriptionManager.getInstance();
    private Map<String, rx.Observable<?>> subscriptionMap = new HashMap<>();
    private rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    public void add(Subscription subscription)
    {
        // After unsubscribeAll, the composite immediately unsubscribes anything added to it.
        disposables.add(subscription);
    }

    public void unsubscribeAll()
    {
        // 自动解除 RxBus 中所有的引用
        disposables.unsubscribe();

        for (Map.Entry<String, rx.Observable<?>> entry : subscriptionMap.entrySet())
        {
            manager.unregister(entry.getKey(), entry.getValue());
        }
    }
}
