/*
 * Priority notification that fires when the first video of the "Hot Music" topic changes.
 * getUpdate takes channel data from Utils.VideoDefaultData, or from a home-data request when that
 * is empty, and looks up the topic's playlist ID. It then fetches the playlist through Retrofit
 * and compares the first video's YouTube ID with the one stored under "Hot Music". This base class
 * shows generic text, opens the splash screen and sets no delete intent; HotMusicTopicUpdate
 * changes the text and target.
 */
package com.zalvilor.music.module.notification.item

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.zalvilor.music.R
import com.zalvilor.music.activities.SplashActivity
import com.zalvilor.music.application
import com.zalvilor.music.getString
import com.zalvilor.music.net.RequestManager
import com.zalvilor.music.net.RetrofitManager
import com.zalvilor.music.net.request.PlayListMusicRequest
import com.zalvilor.music.utils.Utils

import music.commonlibrary.cloudDataSource.CloudMedia
import music.commonlibrary.cloudDataSource.CloudMusicObtain
import music.commonlibrary.utils.CommonLog
import music.commonlibrary.utils.FileUtil

open class HotTopicUpdate : PriorityNotification() {
    override fun getNotification(context: Context): Notification? {
        val update = getUpdate()

        var notification : Notification? = null
        if (update != null) {
            CommonLog.d("PriorityNotification", "${javaClass.simpleName}  信息更新成功")

            notification = buildSelfNotification(getString(R.string.notify_hot_update_title), getString(R.string.notify_hot_update_desc)).build()
        }

        return notification
    }


    /**
     * 请求最新的热门音乐，与本地记录的视频ID比较，有变化时返回第一条
     */
    protected fun getUpdate(): CloudMedia? {
        val localVideoID = FileUtil.readToJson(application, "Hot Music")
        val lastData = requestHotMusic()

        if (lastData == null || lastData.isEmpty()) {
            CommonLog.w("PriorityNotification", "${javaClass.simpleName} 请求的信息为空")
        }
        else {
            // The new ID is stored before the comparison, so each change is reported once.
            // Example: with "A" stored and "B" fetched, B is written and the media returned; the
            // next call fetches B again, matches it and returns null. This includes a parent and
            // subclass tried in the same selection pass.
            FileUtil.writeToJson(application, lastData[0].YoutubeVideoID, "Hot Music")
            if (lastData[0].YoutubeVideoID != localVideoID) {
                return lastData[0]
            }
            else {

                CommonLog.w("PriorityNotification", "${javaClass.simpleName} 信息未更新")
            }
        }

        return null
    }


    /**
     * Returns null on any failure: exceptions are swallowed, and an empty topic ID, an
     * unsuccessful response or an empty body all fall through to the warning. The Retrofit call is
     * synchronous, so this must run off the main thread.
     */
    private fun requestHotMusic(): List<CloudMedia>? {
        try {
            var channelData = Utils.VideoDefaultData(application)
            if (channelData == null || channelData.isEmpty()) {
                channelData = RequestManager.requestHomeData(application)

            }

            if (channelData != null && channelData.isNotEmpty()) {
                val id = Utils.getTopicListId(channelData, "Hot Music")
                if (!TextUtils.isEmpty(id)) {
                    val response = RetrofitManager.getVideoRetrofit().create(PlayListMusicRequest::class.java).getPlayList(id!!,
                            CloudMusicObtain.CloudMusicTag(application), "null", 1).execute()


                    if (response.isSuccessful) {
                        val body = response.body()?.string()
                        if (!TextUtils.isEmpty(body)) {
                            return Utils.parseCloudMedia(body)


                        }
                    }


                }
            }
        } catch (e: Exception) {

        }


        CommonLog.w("PriorityNotification", "${javaClass.simpleName}request failed")
        return null
    }

    override fun getContentIntent(): PendingIntent {
        val intent = Intent(application, SplashActivity::class.java)
        intent.setPackage(application.packageName)

        // With flags 0 and request code 0, a matching existing PendingIntent is reused unchanged.
        return PendingIntent.getActivity(application, 0, intent, 0)
    }

    /**
     * Returning null sets no delete intent, so dismissing this notification sends nothing.
     */
    override fun getDeleteIntent(): PendingIntent? {
        return null
    }

    companion object {
        const val KEY_ID = 1004

        const val DEFAULT_PRIORITY = 61

        const val KEY_MUSIC_PRE = "HotTopicUpdate"
    }

    override val keyId: Int = KEY_ID

    override val preKey: String
        get() = KEY_MUSIC_PRE

    override val defaultPriority: Int
        get() = DEFAULT_PRIORITY
}
