package com.fennolix.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * The SDK's event log: events are written to the log under the endpoint given at init.
 */
public class Analytics {
    private static String endpoint;

    public static void init(Context context, String endpointUrl) {
        endpoint = endpointUrl;
    }

    public static void logEvent(String name) {
        Log.i("VPAnalytics", endpoint + " " + name);
    }

    public static void logEventWithParams(String name, String[] params) {
        logEvent(name + " " + Arrays.toString(params));
    }
}
