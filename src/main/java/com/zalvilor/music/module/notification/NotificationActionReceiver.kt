/*
 * Handles the broadcast sent when the user taps or dismisses a priority notification. It rebuilds
 * the notification item from the class name carried in the extras. For the "use" category it
 * reports a click event and then opens the target. LastMusicVideo starts its own destIntent with
 * the last-played data; other items fire the wrapped PendingIntent and raise their priority. The
 * "ignore" category lowers the priority. Any exception, including a missing class name or a failed
 * cast, is only logged as a warning.
 */
package com.zalvilor.music.module.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.zalvilor.music.event.notification.NotificationClick
import com.zalvilor.music.module.notification.item.LastMusicVideo
import com.zalvilor.music.module.notification.item.PriorityNotification

import music.commonlibrary.analytics.AnaltyticsImpl
import music.commonlibrary.utils.CommonLog

class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            try {
                val className = intent.getStringExtra(EXTRA_NOTIFICATION_CLASS)
                // A new instance is made on each broadcast, so the class needs a public
                // no-argument constructor; a class that is not a PriorityNotification throws here
                // and ends up in the catch below.
                val notification = Class.forName(className).newInstance() as PriorityNotification

                if (intent.hasCategory(CATEGORY_USE)) {
                    sendClickEvent(notification, intent.getBundleExtra(EXTRA_DATA))

                    val defaultIntent = intent.getParcelableExtra<PendingIntent>(EXTRA_INTENT)

                    // 最近播放音乐比较特殊，直接启动它的目标页面，并带上最近播放的数据
                    if (notification is LastMusicVideo) {
                        val newIntent = notification.destIntent
                        newIntent.putExtra("last_music_data",
                                intent.getParcelableExtra<Parcelable>("last_music_data"))
                        // Throws if the context is null; the catch below swallows that, so nothing
                        // opens.
                        context!!.startActivity(newIntent)
                    } else {
                        // The received intent is passed as the fill-in, and FLAG_ACTIVITY_NEW_TASK
                        // is set in both mask and values because a receiver context has no
                        // activity task; a missing EXTRA_INTENT throws here.
                        context?.startIntentSender(defaultIntent.intentSender,
                                intent, Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_NEW_TASK, 0, null)

                        // Priority rises only on this path, so tapping a LastMusicVideo
                        // notification leaves its priority unchanged.
                        notification.increasePriority()
                    }
                }
                else if (intent.hasCategory(CATEGORY_IGNORE)) {
                    notification.reducePriority()
                }

            } catch (e : Exception) {
                CommonLog.w(e.message ?: "")
            }
        }
    }


    /**
     * The name parameter is added only when the subclass allows it and the broadcast carried a
     * data bundle with a name.
     */
    private fun sendClickEvent(notification: PriorityNotification, data: Bundle?) {
        val clickEvent = AnaltyticsImpl.getEvent(NotificationClick::class.java)
                .addType(notification.keyId)
        if (notification.shouldAddNameEventParam() && data != null) {
            clickEvent.addName(data.getString(EXTRA_DATA_NAME).orEmpty())
        }
        clickEvent.sendEvent()
    }

    /**
     * Keys shared with the items that build these broadcasts, such as
     * HotMusicTopicUpdate.wrapContentIntent.
     */
    companion object {
        const val ACTION = "action_notification_action"

        const val CATEGORY_USE = "use"
        const val CATEGORY_IGNORE = "ignore"


        const val EXTRA_INTENT = "extra_intent"
        const val EXTRA_DATA = "extra_data"
        const val EXTRA_DATA_NAME = "notification_data_name"

        const val EXTRA_NOTIFICATION_CLASS = "notification_class"
    }

}
