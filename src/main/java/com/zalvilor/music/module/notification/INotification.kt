/*
 * Declares a notification that has an integer key, a priority that can change, and a way to show
 * itself.
 */
package com.zalvilor.music.module.notification

 interface INotification {
    /**
     * 提供一个键 用于标识
     */
    val keyId : Int

    /** 优先级
     *
     */
    var priority : Int


    /**
     * 显示一条通知
     */
    fun show()


}
