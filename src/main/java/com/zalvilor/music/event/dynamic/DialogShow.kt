/*
 * Analytics event for a link dialog being shown. addName attaches the dialog name and returns the
 * event for chaining.
 */
package com.zalvilor.music.event.dynamic

import music.commonlibrary.analytics.Event

/**
 * 弹窗显示事件
 */
class DialogShow : Event() {

    override fun getEventName(): String {
        return "link_dialog_show"
    }


    fun addName(name: String): DialogShow {
        addParam("name", name)
        return this
    }
}
