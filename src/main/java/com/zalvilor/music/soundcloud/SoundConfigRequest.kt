/*
 * A Retrofit interface in which the playlist id fills the path segment and the reply body is
 * converted into a SoundCloudPlaylistBean.
 */
package com.zalvilor.music.soundcloud

import com.zalvilor.music.viewmodels.library.libraryBean.SoundCloudPlaylistBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SoundConfigRequest {
    /**
     * The SoundCloud playlist with its tracks.
     */
    @GET("playlists/{playlist_id}")
    fun getPlaylistConfig(@Path("playlist_id") playlistId: String): Call<SoundCloudPlaylistBean>
}
