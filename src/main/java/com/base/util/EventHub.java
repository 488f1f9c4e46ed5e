package com.base.util;

import com.base.b.EventBus;

/**
 * The app's event bus under its other name: the same instance as EventBus.getInstance(), so a
 * DownloadResult posted here reaches DownService.
 */
public class EventHub
{
    public static EventBus getInstance()
    {
        return EventBus.getInstance();
    }
}
