/*
 * Singleton event bus over a BehaviorSubject, wrapped so that posts from several threads are
 * serialized.
 */
package com.base.util;

/**
 * RxBus 事件总线
 *
 */
public class EventBus {

    private final rx.subjects.Subject bus = new rx.subjects.SerializedSubject<>(rx.subjects.BehaviorSubject.create());

    public void post(Object event) {
    	
    	// 发送消息
        bus.onNext(event);
    }

    /**
     * ofType filters by class, so a new subscriber receives the latest posted event as a replay
     * only if that event is an instance of eventType.
     */
    public <T> rx.Observable<T> toObservable(Class<T> eventType)
    {
    	// 监听 RxBus 消息
        return bus.ofType(eventType);
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance.
     */
    public static EventBus getInstance() {

        EventBus result = instance;
        if (result == null) {
            synchronized (EventBus.class) {
                result = instance;
                if (result == null) {
                    instance = result = new EventBus();
                }
            }
        }
        return result;
    }

    private static volatile EventBus instance = null;
}
