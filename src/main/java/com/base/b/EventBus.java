package com.base.b;

/**
 * RxBus 事件总线
 *
 */
public class EventBus {

    private final d.h.c_2 bus = new d.h.b_2<>(d.h.a_2.e());

    public void post(Object event) {
    	
    	// 发送消息
        bus.a(event);
    }

    public <T> d.c_2<T> toObservable(Class<T> eventType)
    {
    	// 监听 RxBus 消息
        return bus.b(eventType);
    }

    /**
     * Double-checked locking: instance is volatile, so other threads never see a partly built bus.
     * The local copy saves a second volatile read.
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
