package com.fennolix.util;

/**
 * The screens' event calls, passed on to the SDK's event log.
 */
public class Analytics {
    public static void logClick(String name) {
        com.fennolix.analytics.Analytics.logEvent(name);
    }

    public static void logEvent(String name, String[] params) {
        com.fennolix.analytics.Analytics.logEventWithParams(name, params);
    }
}
