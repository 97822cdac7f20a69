/*
 * getInstance creates the manager on its first call, synchronized so that only one exists, and
 * every caller shares its single CacheStore.
 */
package com.fennolix.data.cache;

import android.content.Context;

/**
 * One feed cache for the application.
 */
public class CacheManager {
    private static CacheManager instance;
    private final CacheStore store = new CacheStore();

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public CacheStore getStore() {
        return store;
    }
}
