/*
 * Analytics event for a notification being displayed, carrying the numeric type as a string and an
 * optional name. Each builder returns the event, so calls chain.
 */
package com.zalvilor.music.event.notification

import music.commonlibrary.analytics.Event

/**
 * 通知显示事件
 */
class NotificationShow : Event() {

    override fun getEventName(): String {
        return "notification_activity_show"
    }

    fun addType(id:Int): NotificationShow {
        addParam("type", id.toString())
        return this
    }

    fun addName(name: String): NotificationShow {
        // An empty name is skipped, so the event then has no name parameter at all.
        if (name.isNotEmpty()) {
            addParam("name", name)
        }
        return this
    }
}
