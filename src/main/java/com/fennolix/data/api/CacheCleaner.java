package com.fennolix.data.api;

import android.content.Context;

/**
 * Ends the feed's traffic: every request still queued or in flight is cancelled.
 */
public class CacheCleaner {
    public void clean(Context context) {
        if (ApiClient.client != null) {
            ApiClient.client.dispatcher().cancelAll();
        }
    }
}
