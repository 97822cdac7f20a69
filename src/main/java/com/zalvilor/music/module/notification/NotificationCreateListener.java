/*
 * Passes each Android Notification to a single callback once it has been created.
 */
package com.zalvilor.music.module.notification;

import android.app.Notification;

public interface NotificationCreateListener {

    void onCreate(Notification notification);
}
