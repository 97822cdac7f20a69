package com.zalvilor.music.net.request

import music.commonlibrary.cloudDataSource.CloudMusicObtain
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PlayListMusicRequest {
    /**
     * A page of the playlist's videos; pageToken "null" asks for the first page.
     */
    @POST("playlist/{playlistId}")
    fun getPlayList(@Path("playlistId") playlistId: String?, @Body tag: CloudMusicObtain.CloudMusicTag,
                    @Query("page_token") pageToken: String, @Query("limit") limit: Int): Call<ResponseBody>
}
