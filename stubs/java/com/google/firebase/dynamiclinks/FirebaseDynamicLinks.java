package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stands in for Firebase Dynamic Links (not served): the pending link is the link the activity
 * was opened with (its intent's data); none when it carries no link.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return new Task<>(intent == null || intent.getData() == null ? null : new PendingDynamicLinkData(intent.getData()), null);
    }
}
