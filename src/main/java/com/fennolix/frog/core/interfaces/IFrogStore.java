/*
 * Contract for a key-value store of frog records: put, get, remove by key, and count.
 */
package com.fennolix.frog.core.interfaces;

import android.util.Pair;

import java.util.Collection;
import java.util.List;

public interface IFrogStore {

    void put(String key, String value);

    List<Pair<String, String>> get(int count, boolean isMemoryStore);

    void remove(Collection<String> keys);

    int count();
}
