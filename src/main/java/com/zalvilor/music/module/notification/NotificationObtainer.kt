/*
 * Chooses one notification to post from a fixed set of priority items that the constructor
 * registers. On request, the work runs on AsyncTask's thread pool, because items such as
 * HotTopicUpdate make blocking network calls. The listener is then called on that background
 * thread with the chosen proxy, or with null. Items are tried from highest priority down, and only
 * those not below the best priority already built are tried. One is then picked at random from
 * those built.
 */
package com.zalvilor.music.module.notification

import android.content.Context
import android.os.AsyncTask

import com.zalvilor.music.module.notification.item.HotMusicTopicUpdate
import com.zalvilor.music.module.notification.item.HotTopicUpdate
import com.zalvilor.music.module.notification.item.LastMusicVideo
import com.zalvilor.music.module.notification.item.LastTopicUpdate
import com.zalvilor.music.module.notification.item.LocalMusicUpdate
import com.zalvilor.music.module.notification.item.PriorityNotification

import java.util.Random

import music.commonlibrary.utils.CommonLog

class NotificationObtainer {

    val data : ArrayList<PriorityNotification> = ArrayList()

    init {
        registerNotifications()
    }

    private fun registerNotifications() {
        data.add(HotTopicUpdate())
        data.add(LastMusicVideo())
        data.add(LastTopicUpdate())
        data.add(HotMusicTopicUpdate())
        data.add(LocalMusicUpdate())
    }


    private fun getNotification(context: Context) : NotificationProxy? {
        val canAcquire: MutableList<NotificationProxy> = ArrayList()
        // The sort returns a new list and leaves data in registration order; because it is stable,
        // equal priorities keep that order.
        val sortedList = data.sortedByDescending {
            it.priority
        }

        // 只收集优先级不低于已成功获取的最高优先级的通知，最后从中随机选一个
        var maxPriority = 0
        for (pn in sortedList) {
            val curPriority = pn.priority
            // Example with priorities 81, 61, 61: if 81 builds, maxPriority becomes 81 and both
            // 61s are skipped; if 81 fails, both 61s are tried and the random pick is among them.
            // Because maxPriority starts at 0, items with negative priority are never tried.
            if (curPriority >= maxPriority) {
                CommonLog.d("PriorityNotification", "尝试获取 [${pn::class.java.simpleName}] --- priority : $curPriority")
                val notification = pn.getNotification(context)
                if (notification != null) {
                    canAcquire.add(NotificationProxy(pn, notification))
                    maxPriority = curPriority
                    CommonLog.d("PriorityNotification", "获取成功 [${pn::class.java.simpleName}] --- priority : $curPriority")
                }
                else {
                    CommonLog.w("PriorityNotification", "获取失败 [${pn::class.java.simpleName}] --- priority : $curPriority")
                }
            }
        }

        return if (canAcquire.size > 0) {
            canAcquire[Random().nextInt(canAcquire.size)]
        }
        else {
            null
        }
    }


    fun getNotification(context: Context, listener: NotificationObtainListener) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            // The callback runs on a pool thread, not the main thread.
            listener.onObtain(getNotification(context))
        }
    }


    interface NotificationObtainListener {

        fun onObtain(notification: NotificationProxy?)
    }
}
