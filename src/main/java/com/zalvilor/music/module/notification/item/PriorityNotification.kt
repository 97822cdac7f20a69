/*
 * Base for the app's notifications that compete by a numeric priority, kept as a string in
 * MusicPre under each subclass's preKey and read fresh on every access. Subclasses supply
 * getNotification, usually built with the buildSelfNotification overloads, which fill a
 * RemoteViews layout with title and description and, for the music or url variants, a cover bitmap
 * loaded synchronously through Glide. Every builder routes tap and dismissal to a broadcast with
 * action action_notification_action, tagged use or ignore, carrying the concrete class name and
 * the subclass's own PendingIntent as extra_intent. show asks for a notification and posts it
 * through NotificationManager only when it is non-null.
 */
package com.zalvilor.music.module.notification.item

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.text.TextUtils
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalvilor.music.R
import com.zalvilor.music.application
import com.zalvilor.music.getDimension
import com.zalvilor.music.packageName
import com.zalvilor.music.event.notification.NotificationShow
import com.zalvilor.music.module.notification.INotification
import com.zalvilor.music.utils.ImageUtil
import com.zalvilor.music.utils.MusicPre

import music.commonlibrary.analytics.AnaltyticsImpl
import music.commonlibrary.datasource.bean.DbMusic
import music.commonlibrary.utils.CommonLog
import music.commonlibrary.utils.glide.AudioCover

const val NOTIFY_TAG = "PriorityNotification"
abstract class PriorityNotification : INotification {
    override var priority: Int
        get() {
            // With no stored value the subclass's defaultPriority is used; a stored value that
            // isn't numeric makes parseInt throw NumberFormatException.
            val stored = MusicPre.getIns(application).getString(preKey, defaultPriority.toString())!!
            return Integer.parseInt(stored)
        }
        set(value) {
            MusicPre.getIns(application).putString(preKey, value.toString())
        }

    /**
     * Separate key per subclass, so each notification type keeps its own priority.
     */
    protected abstract val preKey: String

    protected abstract val defaultPriority: Int

    /**
     * Adds delta, then clamps at MAX_PRIORITY: from 95 with the default 9 the sum 104 is stored as
     * 100.
     */
    fun increasePriority(delta: Int = DEFAULT_PRIORITY_INCREASE) {
        val temp = this.priority + delta
        if (temp <= MAX_PRIORITY) {
            this.priority = temp
        } else {
            this.priority = MAX_PRIORITY
        }
        CommonLog.d(NOTIFY_TAG, "增加 ${this.javaClass.simpleName} 优先级 ---》 $temp")
    }

    /**
     * 触发事件需减少优先级
     */
    fun reducePriority(delta: Int = DEFAULT_PRIORITY_DECREASE) {
        // Clamps at MIN_PRIORITY: from 10 with the default 19 the result -9 is stored as 1.
        val temp = this.priority - delta
        if (temp >= MIN_PRIORITY) {
            this.priority = temp
        } else {
            this.priority = MIN_PRIORITY
        }

        CommonLog.d(NOTIFY_TAG, "减少 ${this.javaClass.simpleName} 优先级 ---》 $temp")
    }

    protected fun savePriority(key: String,value: Int){
        MusicPre.getIns(application).putString(key,value.toString())
    }

    /**
     * The default applies only when the key is absent; a stored value is parsed with no fallback.
     */
    protected fun getPriorityFromLocal(key: String,default: Int): Int{
        val stored = MusicPre.getIns(application).getString(key,null) ?: return default
        return Integer.parseInt(stored)
    }

    /**
     * 构造默认通知
     */
    private fun buildNormalNotification(title: String, desc: String, icon: Int = R.drawable.ic_musiclogo): NotificationCompat.Builder {
        return NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(desc)
                .setAutoCancel(true)
                .setSmallIcon(icon)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(wrapContentIntent())
                .setDeleteIntent(wrapDeleteIntent())
    }

    /**
     * Shared by all custom variants: the RemoteViews replaces the standard layout, while the title
     * and text stay set on the builder as well.
     */
    private fun buildSelfNotification(title: String, desc: String, view: RemoteViews): NotificationCompat.Builder {
        return NotificationCompat.Builder(context)
                .setContent(view)
                .setContentTitle(title)
                .setContentText(desc)
                .setSmallIcon(R.drawable.ic_musiclogo)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(wrapContentIntent())
                .setDeleteIntent(wrapDeleteIntent())
    }

    /**
     * 构造自定义的通知
     */
    protected fun buildSelfNotification(title: String, desc: String): NotificationCompat.Builder {
        // Text-only layout_notification, with no image.
        return buildSelfNotification(title, desc, createRemoteView(title, desc))
    }

    protected fun buildSelfNotification(title: String, desc: String, music: DbMusic): NotificationCompat.Builder {
        return buildSelfNotification(title, desc, createRemoteView(title, desc, music))
    }

    protected fun buildSelfNotification(title: String, desc: String, url: String): NotificationCompat.Builder {
        return buildSelfNotification(title, desc, createRemoteView(title, desc, url))
    }

    private fun createRemoteView(title: String, desc: String): RemoteViews {
        val remoteView = RemoteViews(packageName, R.layout.layout_notification)
        remoteView.setTextViewText(R.id.title, title)
        remoteView.setTextViewText(R.id.desc, desc)
        return remoteView
    }

    private fun createImageRemoteView(title: String, desc: String): RemoteViews {
        val remoteView = RemoteViews(packageName, R.layout.layout_image_notification)
        remoteView.setTextViewText(R.id.title, title)
        remoteView.setTextViewText(R.id.desc, desc)
        return remoteView
    }

    private fun createRemoteView(title: String, desc: String, music: DbMusic): RemoteViews {
        // The image layout is returned even when loading fails, with the icon left at its layout
        // default.
        val remoteView = createImageRemoteView(title, desc)

        try {
            // get() blocks the calling thread until Glide has decoded the cover at the
            // notification image size taken from dimens.
            val model = AudioCover.createAudioCover(music, context)
            val drawable = Glide.with(application)
                    .load(model)
                    .into(getDimension(R.dimen.custom_notification_image_width), getDimension(R.dimen.custom_notification_height))
                    .get()

            if (drawable != null) {
                remoteView.setImageViewBitmap(R.id.icon, ImageUtil.drawable2Bitmap(drawable))
            }
        } catch (e: Exception) {
        }

        return remoteView
    }


    private fun createRemoteView(title: String, desc: String, url: String): RemoteViews {
        val remoteView = createImageRemoteView(title, desc)

        // An empty url skips loading, so the image layout shows only text.
        if (!TextUtils.isEmpty(url)) {
            try {
                // asBitmap yields a Bitmap that goes into the view without conversion;
                // DiskCacheStrategy.ALL keeps both source and resized copies on disk.
                val drawable = Glide.with(application)
                        .load(url)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(getDimension(R.dimen.custom_notification_image_width), getDimension(R.dimen.custom_notification_height))
                        .get()

                if (drawable != null) {
                    remoteView.setImageViewBitmap(R.id.icon, drawable)
                }
            } catch (e: Exception) {
            }

        }
        return remoteView
    }

    protected open fun wrapContentIntent(): PendingIntent {
        val intent = Intent("action_notification_action")
        // Category use marks a tap and ignore a dismissal; categories count in
        // Intent.filterEquals, so the two PendingIntents stay distinct although both use request
        // code 0.
        intent.addCategory("use")
        intent.`package` = application.packageName
        intent.putExtra("notification_class", this.javaClass.name)
        intent.putExtra("extra_intent", getContentIntent())
        // FLAG_CANCEL_CURRENT cancels any earlier broadcast PendingIntent with the same action and
        // category, so the newest extras are the ones delivered; the extras don't tell one
        // subclass's intent from another's here.
        return PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private fun wrapDeleteIntent(): PendingIntent {
        val intent = Intent("action_notification_action")
        intent.addCategory("ignore")
        intent.`package` = application.packageName
        intent.putExtra("notification_class", this.javaClass.name)
        // Without a delete intent the broadcast still goes out, carrying only the class name.
        val deleteIntent: PendingIntent? = getDeleteIntent()
        if (deleteIntent!=null) {
            intent.putExtra("extra_intent", deleteIntent)
        }
        return PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)

    }


    override fun show() {
        // A null notification means nothing is posted.
        val notification = getNotification(application) ?: return

        showNotification(notification)
    }

    open fun showNotification(notification: Notification) {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This method posts every notification under the same NOTIFICATION_ID, so a new one
        // replaces the one on screen.
        notificationManager.notify(NOTIFICATION_ID, notification)

    }

    /**
     * A null result is put into the tap broadcast as a null extra_intent.
     */
    protected abstract fun getContentIntent(): PendingIntent?

    protected open fun getDeleteIntent(): PendingIntent? {
        return null
    }

    abstract fun getNotification(context: Context): Notification?

    /**
     * 类型 1001 与 1005 的通知事件需附加名称参数
     */
    fun shouldAddNameEventParam(): Boolean {
        // keyId is compared with the KEY_ID constants of those two notification classes.
        return keyId == HotMusicTopicUpdate.KEY_ID || keyId == LastMusicVideo.KEY_ID
    }

    /**
     * 想使用基本事件需另行创建
     */
    open fun getShowEvent(): NotificationShow {
        // Each call fetches a fresh event from AnaltyticsImpl and tags it with this notification's
        // keyId.
        return AnaltyticsImpl.getEvent<NotificationShow>(NotificationShow::class.java)
                .addType(keyId)
    }


    protected val context: Context
        get() = application

    companion object {

        /**
         * Bounds for both clamps; the decrease step of 19 outweighs two increases of 9 each.
         */
        const val MIN_PRIORITY = 1
        const val MAX_PRIORITY = 100
        const val DEFAULT_PRIORITY_INCREASE = 9
        const val DEFAULT_PRIORITY_DECREASE = 19

        const val NOTIFICATION_ID = 10101
    }
}
