/*
 * Backs the data-bound dialog that offers a shared track. Both click handlers dismiss the dialog
 * and send a ShareDialogDismiss analytics event, marked as play or close. Playing first stores the
 * track as a database record through MusicDataObtain. Only in that store's callback does it start
 * a one-track playlist at the given duration offset.
 */
package com.zalvilor.music.module.invitition

import android.app.AlertDialog
import android.databinding.ObservableField
import android.view.View

import com.zalvilor.music.databinding.LayoutDynamicDialogBinding
import com.zalvilor.music.event.dynamic.DialogButton
import com.zalvilor.music.event.dynamic.ShareDialogDismiss
import com.zalvilor.music.player.MusicPlayerController
import com.zalvilor.music.soundcloud.SoundCloudMusic

import de.greenrobot.event.EventBus

import music.commonlibrary.analytics.AnaltyticsImpl
import music.commonlibrary.datasource.MusicDataObtain
import music.commonlibrary.datasource.bean.DbMusic
import music.commonlibrary.datasource.utils.IDataObtain
import music.commonlibrary.utils.eventbus.MessageEvent

class DynamicDialogModel(val binding: LayoutDynamicDialogBinding,
                         val dialog: AlertDialog,
                         music: SoundCloudMusic,
                         val duration: Long,
                         val shareType: String?) {

    /**
     * Exposed as an observable for the bound layout. playMusic reads it with !!, so it must not be
     * set to null.
     */
    val musicField: ObservableField<SoundCloudMusic> = ObservableField(music)

    init {
        musicField.set(music)
    }

    /**
     * Dismissal and analytics happen right away, without waiting for the database callback, so
     * playback can begin after the dialog is gone.
     */
    fun playMusic(view: View) {
        //换成数据库对象
        MusicDataObtain
                .getInstance(view.context)
                .addSoundCloudMusic(musicField.get()!!.changeToDbMusic(),
                        object : IDataObtain.IDBResCallback<DbMusic> {
                            override fun complete(dbMusic: DbMusic?) {
                                // A null record means nothing was stored, so nothing plays and no
                                // message event is posted.
                                if (dbMusic != null) {
                                    MusicPlayerController.getInstance(view.context)
                                            .playNewList(arrayListOf(dbMusic), dbMusic, duration, null)
                                    EventBus.getDefault().post(MessageEvent(2))
                                }
                            }

                        })

        dialog.dismiss()

        // A DialogButton event is sent first, then the dismiss event typed as play; closeDialog
        // sends the same dismiss event typed as close.
        AnaltyticsImpl.sendEvent(DialogButton::class.java)
        AnaltyticsImpl.getEvent(ShareDialogDismiss::class.java)
                .playType()
                .sendEvent()
    }

    fun closeDialog(view: View) {
        dialog.dismiss()
        AnaltyticsImpl.getEvent(ShareDialogDismiss::class.java)
                .closeType()
                .sendEvent()
    }
}
