/*
 * Keeps one shared map from event name to listener list. Binding adds a listener under a name,
 * unbinding removes it, and sendEvent calls each listener bound to that name at the moment of
 * sending, on the sender's thread.
 */
package com.fennolix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's own bus: listeners bound under an event name hear each value sent under that name.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void bindEventListener(String eventName, EventListener l) {
        List<EventListener> list = listeners.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventName, list);
        }
        // A listener bound twice under one name is kept once, as judged by its equals, so it hears
        // each event once.
        if (!list.contains(l)) {
            list.add(l);
        }
    }

    public synchronized void unBindEventListener(String eventName, EventListener l) {
        List<EventListener> list = listeners.get(eventName);
        if (list != null) {
            list.remove(l);
        }
    }

    public void sendEvent(String eventName, Object value) {
        List<EventListener> list;
        synchronized (this) {
            // The list is copied under the lock and called outside it, so a listener may bind or
            // unbind during delivery; a name never bound gives no calls.
            list = listeners.containsKey(eventName) ? new ArrayList<>(listeners.get(eventName)) : new ArrayList<EventListener>();
        }
        for (EventListener l : list) {
            l.onEvent(eventName, value);
        }
    }
}
