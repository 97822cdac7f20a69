/*
 * Receives each value sent on EventBus under a name it was bound to.
 */
package com.fennolix;

public interface EventListener {
    void onEvent(String event, Object value);
}
