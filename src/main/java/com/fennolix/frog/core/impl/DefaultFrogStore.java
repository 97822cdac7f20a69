/*
 * IFrogStore over FrogSQLiteHelper, with every method synchronized on the store instance so calls
 * from different threads do not interleave. When remove is set, get fetches rows and then deletes
 * the fetched keys inside the same lock, so no other store call can see those rows in between.
 */
package com.fennolix.frog.core.impl;

import android.content.Context;
import android.util.Pair;

import com.fennolix.frog.core.interfaces.IFrogStore;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultFrogStore implements IFrogStore {
    private FrogSQLiteHelper frogSQLiteHelper;

    public DefaultFrogStore(Context context) {
        this(context, new FrogSQLiteHelper(context));
    }

    public DefaultFrogStore(Context context, FrogSQLiteHelper frogSQLiteHelper){
        this.frogSQLiteHelper = frogSQLiteHelper;
    }

    @Override
    synchronized public void put(String key, String value) {
        frogSQLiteHelper.put(key, value);
    }

    @Override
    synchronized public List<Pair<String, String>> get(int limit, boolean remove) {
        // Fetches up to limit rows; their keys are gathered into a set before deletion, so a
        // repeated key is removed once.
        List<Pair<String, String>> res = frogSQLiteHelper.fetch(limit);
        if (remove) {
            Set<String> keys = new HashSet<String>();
            for (Pair<String, String> pair : res) {
                keys.add(pair.first);
            }
            remove(keys);
        }
        return res;
    }

    @Override
    synchronized public void remove(Collection<String> keys) {
        frogSQLiteHelper.remove(keys);
    }

    @Override
    synchronized public int count() {
        return frogSQLiteHelper.count();
    }
}
