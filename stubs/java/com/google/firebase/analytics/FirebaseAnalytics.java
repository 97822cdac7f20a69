package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Firebase Analytics (com.google.firebase:firebase-analytics), which no public
 * registry serves: each logged event is written to the log and kept in {@link #events}, in order.
 */
public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private final Context mContext;
    private String mUserId;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics(Context context) {
        mContext = context;
    }

    /** One instance per application. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) sInstance = new FirebaseAnalytics(app);
        return sInstance;
    }

    public void setUserId(String id) {
        mUserId = id;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        synchronized (events) {
            events.add(new Pair<>(name, copy));
        }
        Log.i(TAG, "user " + mUserId + " event " + name + " " + copy);
    }
}
