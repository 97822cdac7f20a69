/*
 * Retrofit endpoints, relative to the client's base URL, that POST for the update configuration,
 * one production path and one test path.
 */
package com.zalvilor.music.cloudconfig

import retrofit2.Call
import retrofit2.http.POST

/**
 * 云控请求接口
 */
interface UpdateRequest {

    @POST("20161215/config/update")
    fun getConfig(): Call<UpdateConfig>

    @POST("20161215/config/update/test")
    fun getTestConfig(): Call<UpdateConfig>
}
