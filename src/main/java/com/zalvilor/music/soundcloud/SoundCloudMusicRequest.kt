package com.zalvilor.music.soundcloud

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SoundCloudMusicRequest {
    /**
     * trackId is URL-encoded and inserted as a single path segment.
     */
    @GET("tracks/{track_id}")
    fun getMusic(@Path("track_id") trackId:String): Call<SoundCloudMusic>

    /**
     * The tracks whose title, artist or genre hold the words, limit of them from offset.
     */
    @GET("tracks")
    fun searchMusic(@Query("q") keyWord: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Call<List<SoundCloudMusic>>
}
