/*
 * Handles a music dynamic link. It reads the item, seek and share query parameters and fetches the
 * track asynchronously through the SoundCloud Retrofit service. If the activity is still alive
 * when the response arrives, it shows a fixed-width data-bound dialog whose model can play the
 * track. The start offset is worked out in whole seconds before the request, then turned into
 * milliseconds only when the model is built. A link without an item parameter does nothing.
 */
package com.zalvilor.music.module.invitition.processor

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.WindowManager

import com.zalvilor.music.R
import com.zalvilor.music.databinding.LayoutDynamicDialogBinding
import com.zalvilor.music.event.dynamic.DialogShow
import com.zalvilor.music.module.invitition.DynamicDialogModel
import com.zalvilor.music.net.RetrofitManager
import com.zalvilor.music.resource
import com.zalvilor.music.soundcloud.SoundCloudMusic
import com.zalvilor.music.soundcloud.SoundCloudMusicRequest

import music.commonlibrary.analytics.AnaltyticsImpl
import music.commonlibrary.utils.CommonLog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps its own activity and link, since the base class constructor does not store them.
 */
class MusicProcessor(private val activity: Activity, private val link: Uri) : DynamicProcessor(activity, link) {

    override fun handleLink() {
        // Without an item parameter no request is made and no dialog appears.
        link.getQueryParameter(PARAM_MUSIC_ID)?.let { musicId ->

            var duration = 0

            // seek is in seconds and playback starts PRE_DURATION earlier. For example, seek=10
            // gives 8, which becomes 8000 ms. seek=1 gives 0, as does a seek that is not a whole
            // number.
            link.getQueryParameter(PARAM_SEEK)?.let { seek ->

                //引导题歌曲快进前2秒，不足 0 秒按 0 秒算
                duration = (seek.toIntOrNull() ?: 0) - PRE_DURATION
                if (duration <= 0) {
                    duration = 0
                }

            }

            // On Android, Retrofit delivers these callbacks on the main thread, which the dialog
            // code in onResponse relies on.
            val request = RetrofitManager.getSoundCloudRetrofit().create(SoundCloudMusicRequest::class.java)
            request.getMusic(musicId).enqueue(object : Callback<SoundCloudMusic> {

                // Failures are only logged, so the user sees nothing.
                override fun onFailure(call: Call<SoundCloudMusic>?, t: Throwable?) {
                    CommonLog.w("getMusicInfo failed:${t?.message}")
                }

                override fun onResponse(call: Call<SoundCloudMusic>?, response: Response<SoundCloudMusic>?) {
                    // A null body, such as from an unsuccessful response, shows nothing, nor does
                    // an activity the user has left in the meantime.
                    response?.body()?.takeIf { !activity.isFinishing && !activity.isDestroyed }?.let { music ->
                        val shareType = link.getQueryParameter(PARAM_SHARE)
                        // share is read only on success and may be null, which the model accepts.
                        // duration was fixed before enqueue and is not changed afterwards.
                        showFullMusicDialog(activity, music, duration, shareType)
                    }
                }

            })
        }
    }

    private fun showFullMusicDialog(context: Context, music: SoundCloudMusic, duration: Int, shareType: String?) {

        //将当前的数据对象传入

        val dialogLayout = DataBindingUtil.inflate<LayoutDynamicDialogBinding>(LayoutInflater.from(context), R.layout.layout_dynamic_dialog, null, false)

        val dialog = AlertDialog.Builder(context)
                .setView(dialogLayout.root)
                .create()

        // Outside touches do not close it, so it ends through the model's buttons or by being
        // cancelled.
        dialog.setCanceledOnTouchOutside(false)

        // The model gets the dialog so its handlers can dismiss it. The offset is widened to Long
        // before multiplying, so 8 seconds becomes 8000L.
        dialogLayout.model = DynamicDialogModel(dialogLayout, dialog, music, duration * 1000L, shareType)

        dialog.show()

        // These window changes come after show(), by which point the dialog's window has been set
        // up, so the transparent background and width hold.
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Width comes from a dimension resource, while height wraps the content.
        dialog.window.setLayout(resource.getDimensionPixelOffset(R.dimen.dynamic_music_alert_width), WindowManager.LayoutParams.WRAP_CONTENT)

        // A null title is sent as an empty name.
        AnaltyticsImpl.getEvent(DialogShow::class.java)
                .addName(music.title.orEmpty())
                .sendEvent()

    }

    companion object {

        /**
         * DynamicHandler compares this with a link's last path segment to choose this processor.
         */
        const val path = "music"
        //歌曲 id
        private const val PARAM_MUSIC_ID = "item"
        //歌曲跳转时间
        private const val PARAM_SEEK = "seek"

        private const val PARAM_SHARE = "share"

        /**
         * Seconds taken off the seek value, with the result floored at zero.
         */
        private const val PRE_DURATION = 2

    }

}
