/*
 * Hot-topic variant that names the new video. It reuses the parent's change check and keeps the
 * returned media. The media's title is used in the notification text, in the broadcast extras and
 * in the show event. Taps go to NotificationActionReceiver, which reports the click and then fires
 * the video activity intent built here.
 */
package com.zalvilor.music.module.notification.item

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalvilor.music.R
import com.zalvilor.music.activities.VideoViewActivity
import com.zalvilor.music.application
import com.zalvilor.music.event.notification.NotificationShow
import com.zalvilor.music.getString
import com.zalvilor.music.module.notification.NotificationActionReceiver

import music.commonlibrary.cloudDataSource.CloudMedia
import music.commonlibrary.utils.CommonLog

class HotMusicTopicUpdate : HotTopicUpdate() {

    var data: CloudMedia? = null

    override fun getNotification(context: Context): Notification? {
        var notification : Notification? = null
        val update = getUpdate()
        if (update != null) {
            // Saved for getContentIntent, wrapContentIntent and getShowEvent, which see null until
            // a call here finds an update.
            data = update
            CommonLog.d("PriorityNotification", "${javaClass.simpleName}  信息更新成功")

            notification = buildSelfNotification(update.Title, getString(R.string.notify_recommend_hot_topic)).build()
        }

        return notification
    }

    override fun getContentIntent(): PendingIntent {
        val intent = VideoViewActivity.buildVideoLocalIntent(application, data)
        intent.setPackage(application.packageName)

        // The extras name this notification's video, so they replace those of an earlier one.
        return PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun wrapContentIntent(): PendingIntent {
        val broadcastIntent = Intent(NotificationActionReceiver.ACTION)
        broadcastIntent.addCategory(NotificationActionReceiver.CATEGORY_USE)
        broadcastIntent.setPackage(application.packageName)

        // The receiver rebuilds this class by name, and that new instance's data is null, so the
        // title travels in the bundle below instead.
        broadcastIntent.putExtra(NotificationActionReceiver.EXTRA_NOTIFICATION_CLASS, this.javaClass.name)
        broadcastIntent.putExtra(NotificationActionReceiver.EXTRA_INTENT, getContentIntent())


        val extraData = Bundle()
        extraData.putString(NotificationActionReceiver.EXTRA_DATA_NAME, data?.Title)
        broadcastIntent.putExtra(NotificationActionReceiver.EXTRA_DATA, extraData)

        // FLAG_CANCEL_CURRENT cancels any earlier matching broadcast PendingIntent, so an older
        // posted notification's tap stops working and only these extras remain.
        return PendingIntent.getBroadcast(
                application,
                0,
                broadcastIntent,
                PendingIntent.FLAG_CANCEL_CURRENT)
    }

    override fun getShowEvent(): NotificationShow {
        val event = super.getShowEvent()

        data?.also {
            event.addName(it.Title)
        }

        return event
    }

    companion object {
        const val KEY_ID = 1001

        /**
         * Above HotTopicUpdate's 61, so with default priorities this item is tried first, and a
         * success makes the obtainer skip the parent.
         */
        const val DEFAULT_PRIORITY = 81


        const val KEY_MUSIC_PRE = "HotMusicTopicUpdate"
    }

    override val keyId: Int = KEY_ID

    override val preKey: String
        get() = KEY_MUSIC_PRE

    override val defaultPriority: Int
        get() = DEFAULT_PRIORITY
}
