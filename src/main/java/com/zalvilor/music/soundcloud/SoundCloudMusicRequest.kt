package com.zalvilor.music.soundcloud

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SoundCloudMusicRequest {
    /**
     * trackId is URL-encoded and inserted as a single path segment.
     */
    @GET("tracks/{track_id}")
    fun getMusic(@Path("track_id") trackId:String): Call<SoundCloudMusic>
}
