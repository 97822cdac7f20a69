/*
 * Analytics event logged under the name link_dialog_button, with no parameters added here.
 */
package com.zalvilor.music.event.dynamic

import music.commonlibrary.analytics.Event

/**
 * 弹窗按钮事件
 */
class DialogButton : Event() {

    override fun getEventName(): String {
        return "link_dialog_button"
    }
}
