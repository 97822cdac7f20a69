/*
 * Builds a Uri from a DbMusic's url and appends the stored SoundCloud key as the client_id query
 * parameter.
 */
package com.zalvilor.music.utils

import android.content.Context
import android.net.Uri
import music.commonlibrary.datasource.bean.DbMusic

object MusicHelper {
    private const val KEY_CLIENT_ID = "client_id"
    @JvmStatic
    fun parseSoundCloudUri(context:Context,music: DbMusic): Uri {
        // Any query the url already has is kept, and client_id is added after it.
        return Uri.parse(music.url).buildUpon()
                .appendQueryParameter(KEY_CLIENT_ID, MusicPre.getIns(context.applicationContext).soundCloudKey).build();
    }
}
