/*
 * Analytics event for a notification tap, carrying the numeric type as a string and an optional
 * name. Each builder returns the event, so calls chain.
 */
package com.zalvilor.music.event.notification

import music.commonlibrary.analytics.Event

/**
 * 通知点击事件
 */
class NotificationClick : Event() {

    override fun getEventName(): String {
        return "notification_activity_click"
    }

    fun addType(id: Int): NotificationClick {
        addParam("type", id.toString())
        return this
    }

    fun addName(name: String): NotificationClick {
        // An empty name is skipped, so the event then carries no name parameter.
        if (name.isNotEmpty()) {
            addParam("name", name)
        }
        return this
    }
}
