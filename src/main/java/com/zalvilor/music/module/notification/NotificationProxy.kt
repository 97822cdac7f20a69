/*
 * Pairs a built Android notification with the priority item that produced it. show posts it
 * through the system NotificationManager and then sends that item's show analytics event.
 */
package com.zalvilor.music.module.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

import com.zalvilor.music.application
import com.zalvilor.music.module.notification.item.PriorityNotification

class NotificationProxy(private val priNotification: PriorityNotification, private val notification: Notification) {

    fun show() {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every proxy posts under NOTIFICATION_ID, so a new notification replaces whichever one
        // is currently shown.
        notificationManager.notify(PriorityNotification.NOTIFICATION_ID, notification)

        sendAnalyticEvent()
    }


    private fun sendAnalyticEvent() {
        priNotification.getShowEvent().sendEvent()
    }

}
