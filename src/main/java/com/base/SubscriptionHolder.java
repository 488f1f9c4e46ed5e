package com.base;

import d.j;

import java.util.HashMap;
import java.util.Map;

/**
 * One per presenter; everything it holds is released together by unsubscribeAll.
 */
public class SubscriptionHolder
{
    private SubscriptionManager manager = SubscriptionManager.getInstance();
    private Map<String, d.c_2<?>> subscriptionMap = new HashMap<>();
    private d.i.b_2 disposables = new d.i.b_2();

    public void add(j subscription)
    {
        // Held until unsubscribeAll clears them.
        disposables.a(subscription);
    }

    public void unsubscribeAll()
    {
        // 自动解除 RxBus 中所有的引用
        disposables.e_();

        // Each entry is unregistered from the shared manager under its key.
        for (Map.Entry<String, d.c_2<?>> entry : subscriptionMap.entrySet())
        {
            manager.unregister(entry.getKey(), entry.getValue());
        }
    }
}
