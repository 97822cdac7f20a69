/*
 * Analytics event for closing the share dialog. closeType sets the type parameter to 0 and
 * playType sets it to 1, and each returns the event for chaining.
 */
package com.zalvilor.music.event.dynamic

import music.commonlibrary.analytics.Event

/**
 * shareDialog关闭事件
 */
class ShareDialogDismiss : Event() {

    override fun getEventName(): String {
        return "share_dialog_close"
    }

    fun closeType(): ShareDialogDismiss{
        addParam("type", "0")
        return this
    }

    fun playType(): ShareDialogDismiss{
        addParam("type", "1")
        return this
    }
}
