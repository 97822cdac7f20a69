/*
 * Receives a cache operation's result and any error in one call.
 */
package com.fennolix.data.cache;

public interface DoneCallback<T> {
    void onDone(T result, Throwable e);
}
